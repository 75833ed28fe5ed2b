/*
 * Handles a committed selection in the plateNumberPicker column of a CarNumberPicker when the text
 * is non-empty. At an id that differs from numberIndex, it steps the wheel back one place if the
 * id exceeds the wheel's current index. It then stores the id in numberIndex and posts a message
 * with what 1 to the picker's handler.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.view.addresspicker.PickerValueListener;

/*
 * 第二列listener
 */
class CarNumberSecondListener implements PickerValueListener{
	final CarNumberPickerHandler handler;
	
	CarNumberSecondListener(CarNumberPickerHandler handlers){
		this.handler=handlers;
	}
	
	@Override
	public void onValueChanged(int id, String text) {
		if(!text.equals("") && text != null){
			if(handler.picker.numberIndex != id){
				int ncurrentIndex = Integer.valueOf(handler.picker.plateNumberPicker.getCurrentIndex());
				if(id > ncurrentIndex){
					handler.picker.plateNumberPicker.setSelectedIndex(ncurrentIndex-1);
				}
			}
			
			handler.picker.numberIndex=id;
			
			Message handlerMsg=new Message();
			handlerMsg.what=1;
			handler.picker.handler.sendMessage(handlerMsg);
		}
	}
	
	@Override
	public void onValueScrolled(int id, String text) {
		
	}
}

/*
 * Handles a committed selection in the shortNumberPicker column of a CarNumberPicker when the text
 * is non-empty. At an id that differs from shortNumberIndex, it steps the wheel back one place if
 * the id exceeds the wheel's current index. It then stores the id in shortNumberIndex and posts a
 * message with what 1 to the picker's handler.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.view.addresspicker.PickerValueListener;

/*
 * 省简称listener
 */
class CarNumberFirstListener implements PickerValueListener{
	final CarNumberPickerHandler handler;
	CarNumberFirstListener(CarNumberPickerHandler handler){
		this.handler=handler;
	}
	
	@Override
	public void onValueChanged(int id, String text) {
		if(!text.equals("") && text != null){
			if(handler.picker.shortNumberIndex != id){
				int ncurrentIndex = Integer.valueOf(handler.picker.shortNumberPicker.getCurrentIndex());
				if(id > ncurrentIndex){
					handler.picker.shortNumberPicker.setSelectedIndex(ncurrentIndex-1);
				}
			}
			
			handler.picker.shortNumberIndex=id;
			
			Message handlerMsg=new Message();
			handlerMsg.what=1;
			handler.picker.handler.sendMessage(handlerMsg);
		}
	}

	@Override
	public void onValueScrolled(int id, String text) {
		
	}
}

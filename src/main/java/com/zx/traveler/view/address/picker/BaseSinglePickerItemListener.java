/*
 * Handles a committed selection on the single picker's wheel when the text is non-empty. If the id
 * differs from selectedIndex and runs ahead of the wheel's current index, the wheel steps back one
 * place. The id is then stored as selectedIndex, and a message with what 1 is posted so the
 * listener hears of it.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.view.addresspicker.PickerValueListener;

/*
 * 选中项listener
 */
class BaseSinglePickerItemListener implements PickerValueListener{
	final BaseSinglePickerHandler handler;
	BaseSinglePickerItemListener(BaseSinglePickerHandler handler){
		this.handler=handler;
	}
	
	@Override
	public void onValueChanged(int id, String text) {
		if(!text.equals("") && text != null){
			
			if(handler.single.selectedIndex != id){
				int ncurrentIndex = Integer.valueOf(handler.single.picker.getCurrentIndex());
				if(id > ncurrentIndex){
					handler.single.picker.setSelectedIndex(ncurrentIndex-1);
				}
			}
			handler.single.selectedIndex=id;
			Message handlerMsg=new Message();
			handlerMsg.what=1;
			handler.single.handler.sendMessage(handlerMsg);
		}
	}

	@Override
	public void onValueScrolled(int id, String text) {
		
	}
}

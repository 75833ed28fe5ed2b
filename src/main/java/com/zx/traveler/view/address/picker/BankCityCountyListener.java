/*
 * Handles a committed selection in the county column of a BankCityPicker. It acts only when the
 * county text and both the province and city selections are non-empty. It then steps the county
 * wheel back one place if the id passes the wheel's current index, and posts a message with what 1
 * to the picker's handler.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.view.addresspicker.PickerValueListener;

/*
 * 县区listener
 */
class BankCityCountyListener implements PickerValueListener{
	final BankCityPicker picker;
	
	BankCityCountyListener(BankCityPicker picker){
		this.picker=picker;
	}
	
	@Override
	public void onValueChanged(int id, String text) {
		System.out.println("counyPicker id-->"+id+"text----->"+text);
		
		if(!text.equals("") && text != null){
			String selectDay=picker.provincePicker.getSelectedText();
			if(selectDay != null && !selectDay.equals("")){
				selectDay=picker.cityPicker.getSelectedText();
				if(selectDay != null && !selectDay.equals("")){
					
					int ncurrentIndex = Integer.valueOf(picker.countyPicker.getCurrentIndex());
					if(id > ncurrentIndex){
						picker.countyPicker.setSelectedIndex(ncurrentIndex-1);
					}
					Message handlerMsg=new Message();
					handlerMsg.what=1;
					picker.handler.sendMessage(handlerMsg);
				}
			}
		}
	}
	
	@Override
	public void onValueScrolled(int id, String text) {
		
	}
}

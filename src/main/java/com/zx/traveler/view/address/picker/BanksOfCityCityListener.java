/*
 * Handles a committed selection in the city column of a BanksOfCityPicker. When the city text and
 * the province selection are non-empty, it looks up and logs the city's code. It then steps the
 * city wheel back one place if the id is past the wheel's current index, and posts a message with
 * what 1 to the picker's handler.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.addresspicker.PickerValueListener;

/*
 * 市listener
 */
class BanksOfCityCityListener implements PickerValueListener{
	final BanksOfCityPicker picker;
	
	BanksOfCityCityListener(BanksOfCityPicker picker){
		this.picker=picker;
	}
	
	@Override
	public void onValueChanged(int id, final String text) {
		System.out.println("cityPicker id-->"+id+"text----->"+text);
		if(!text.equals("") && text != null){
			String selectDay=picker.provincePicker.getSelectedText();
			AppLog.debug(picker.tag, "selectDay2:"+selectDay);
			if(selectDay != null && !selectDay.equals("")){
				String pId =picker.provinceCodeMap.get(text);
				System.out.println("pId:"+pId+",text:"+text);
				int ncurrentIndex = Integer.valueOf(picker.cityPicker.getCurrentIndex());
				if(id > ncurrentIndex){
						picker.cityPicker.setSelectedIndex(ncurrentIndex-1);
				}
				Message handlerMsg=new Message();
				handlerMsg.what=1;
				picker.handler.sendMessage(handlerMsg);
			}
		}
	}
	
	@Override
	public void onValueScrolled(int id, String text) {
		
	}
	
}

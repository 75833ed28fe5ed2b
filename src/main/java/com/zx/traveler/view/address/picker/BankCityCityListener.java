/*
 * Reacts to a committed selection in the city column of a BankCityPicker. When the city text and
 * the province selection are both non-empty, it reloads the county column for that city and
 * selects its first entry. It then steps the city wheel back one place if the reported id runs
 * ahead of the wheel, and posts a message with what 1 to the picker's handler.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.addresspicker.PickerValueListener;

import java.util.ArrayList;

/*
 * 市listener
 */
class BankCityCityListener implements PickerValueListener{
	
	final BankCityPicker picker;
	
	BankCityCityListener(BankCityPicker picker){
		this.picker=picker;
	}
	@Override
	public void onValueChanged(int id, final String text) {
		System.out.println("cityPicker id-->"+id+"text----->"+text);
		if(!text.equals("") && text != null){
			String selectDay=picker.provincePicker.getSelectedText();
			AppLog.debug(picker.tag, "selectDay2:"+selectDay);
			if(selectDay != null && !selectDay.equals("")){
					String sId;
					sId = picker.countyCodes.get(text);
					System.out.println("areaCode:"+sId+",text:"+text);
					ArrayList<String> mItems=picker.basePicker.loadCountyNames(picker.cityListMap, sId);
					picker.countyPicker.setItems(mItems);
					picker.countyPicker.setSelectedIndex(0);
				// Example: if the listener gets id 5 while the wheel reports index 4, the wheel is
				// set to index 3; equal or smaller ids leave it alone.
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

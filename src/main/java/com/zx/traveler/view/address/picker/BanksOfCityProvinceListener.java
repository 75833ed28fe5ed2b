/*
 * Handles a committed province selection in a BanksOfCityPicker. When the province text and the
 * current city selection are non-empty, it maps the province name to its id. It fills the city
 * wheel with that province's cities from cityListMap and selects the first one. It then applies
 * the one-step wheel correction and posts a message with what 1 to the picker's handler.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.addresspicker.PickerValueListener;

import java.util.ArrayList;

/*
 * 省listener
 */
class BanksOfCityProvinceListener implements PickerValueListener{
	final BanksOfCityPicker picker;
	
	BanksOfCityProvinceListener(BanksOfCityPicker picker){
		this.picker=picker;
	}
	
	@Override
	public void onValueChanged(int id, final String text) {
		System.out.println("provincePicker id-->"+id+"text----->"+text);
		if(!text.equals("") && text != null){
			System.out.println("endselect");
			String selectDay=picker.cityPicker.getSelectedText();
			AppLog.debug(picker.tag, "selectDay:"+selectDay);
			if(selectDay != null && !selectDay.equals("")){
				String pId =picker.provinceIdMap.get(text);
				ArrayList<String> mItems=picker.cityDataHelper.loadCities(picker.cityListMap,pId);
				picker.cityPicker.setItems(mItems);
				picker.cityPicker.setSelectedIndex(0);	
				mItems=new ArrayList<String>();
				String areaCode = picker.cityListMap.get(pId).get(0).getId();
				// If the id is 3 and the wheel reports 2, the wheel moves to 1.
				int ncurrentIndex = Integer.valueOf(picker.provincePicker.getCurrentIndex());
				if(id > ncurrentIndex){
					picker.provincePicker.setSelectedIndex(ncurrentIndex-1);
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

/*
 * Cascades a committed province selection in a CityPicker to its city and county columns. It acts
 * only when the text and both lower columns' selections are non-empty. It maps the province name
 * to its code and loads that province's cities through cityCodeUtil into the city wheel. It then
 * loads the counties of the first city into the county wheel, selecting index 0 in each. Finally
 * it applies the one-step wheel correction and posts a message with what 1.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.addresspicker.PickerValueListener;

import java.util.ArrayList;

/*
 * 省listener
 */
class CityPickerProvinceListener implements PickerValueListener{
	final CityPicker picker;
	
	CityPickerProvinceListener(CityPicker picker){
		this.picker=picker;
	}
	
	@Override
	public void onValueChanged(int id, final String text) {
		System.out.println("provincePicker id-->"+id+"text----->"+text);
		if(!text.equals("") && text != null){
			System.out.println("endselect");
			
			String selectDay=picker.cityPicker.getSelectedText();
			AppLog.debug(picker.logTag, "selectDay:"+selectDay);
			if(selectDay != null && !selectDay.equals("")){
				selectDay=picker.countyPicker.getSelectedText();
				AppLog.debug(picker.logTag, "selectMonth:"+selectDay);
				if(selectDay != null && !selectDay.equals("")){
					
					String pId =picker.provinceCodeMap.get(text);

					ArrayList<String> mItems=picker.cityCodeUtil.loadCities(picker.cityMap, pId);
					picker.cityPicker.setItems(mItems);
					picker.cityPicker.setSelectedIndex(0);	
					mItems=new ArrayList<String>();
					
					// The first city's id is read straight from cityMap to match the index 0 just
					// selected, so cityMap must hold a non-empty list for pId.
					String areaCode = picker.cityMap.get(pId).get(0).getId();
					mItems=picker.cityCodeUtil.loadCounties(picker.countyMap, areaCode);
					picker.countyPicker.setItems(mItems);
					picker.countyPicker.setSelectedIndex(0);
				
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
	}
	
	@Override
	public void onValueScrolled(int id, String text) {
		
	}
}

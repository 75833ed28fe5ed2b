/*
 * Cascades a committed province selection in a BankCityPicker down to the two columns below it.
 * Once the city column shows a non-empty selection, it maps the province name to its id and loads
 * that province's cities into the city wheel. It then loads the counties of the first city into
 * the county wheel, selecting index 0 in each. Finally it applies the one-step wheel correction
 * and posts a message with what 1 to the picker's handler.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.addresspicker.PickerValueListener;

import java.util.ArrayList;

/*
 * 省listener
 */
class BankCityProvinceListener implements PickerValueListener{
	final BankCityPicker picker;

	BankCityProvinceListener(BankCityPicker picker){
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
				Integer sId=picker.countyNameMap.get(text);
				ArrayList<String> mItems=picker.basePicker.loadCityNames(picker.cityMap, sId);
				picker.cityPicker.setItems(mItems);
				picker.cityPicker.setSelectedIndex(0);
				
				// Counties follow item 0 because the city wheel was just reset to index 0, so the
				// loaded city list must hold at least one name.
				String cityName=mItems.get(0);
				String areaCode = picker.countyCodes.get(cityName);
				System.out.println("areaCode:"+areaCode+",text:"+text+",cityName:"+cityName);
				mItems=picker.basePicker.loadCountyNames(picker.cityListMap, areaCode);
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
	
	
	@Override
	public void onValueScrolled(int id, String text) {
		
	}
}

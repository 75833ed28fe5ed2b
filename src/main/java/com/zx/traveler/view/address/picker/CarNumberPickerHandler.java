/*
 * Dispatches a CarNumberPicker's messages. A message with what 2 fills both columns and attaches
 * their selection listeners, and what 1 tells changeListener, if set, that data is ready. setItem
 * builds shortNumberItems from plateProvinces and numberItems from plateLetters as new lists.
 */
package com.zx.traveler.view.address.picker;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;

/*
 * 处理
 */
class CarNumberPickerHandler extends Handler{
	final CarNumberPicker picker;
	CarNumberPickerHandler(CarNumberPicker picker){
		this.picker=picker;
	}
	
	private void setItem(){
		picker.shortNumberItems = new ArrayList<String>(Arrays.asList(picker.plateProvinces));
		picker.numberItems = new ArrayList<String>(Arrays.asList(picker.plateLetters));
		picker.shortNumberPicker.setItems(picker.shortNumberItems);
		// Both columns open at fixed indexes, 3 and 1, whatever the list sizes.
		picker.shortNumberPicker.setSelectedIndex(3);
		picker.plateNumberPicker.setItems(picker.numberItems);
		picker.plateNumberPicker.setSelectedIndex(1);
		
		//设置选择监听
		picker.shortNumberPicker.setOnItemSelectedListener(new CarNumberFirstListener(this));
		picker.plateNumberPicker.setOnItemSelectedListener(new CarNumberSecondListener(this));
		
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if(picker.changeListener!=null){
				picker.changeListener.onDataReady(true);
			}
			break;
		case 2:
			setItem();
			break;
		}
	}
}

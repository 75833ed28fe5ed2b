/*
 * Consumes every touch on a BankCityPicker wheel while its province list is empty, and otherwise
 * passes touches on to the wheel.
 */
package com.zx.traveler.view.address.picker;

import android.view.MotionEvent;
import android.view.View;

/*
 * 列表Touchlistener
 */
class BankCityTouchListener implements View.OnTouchListener{
	final BankCityPicker picker;

	BankCityTouchListener(BankCityPicker picker){
		this.picker=picker;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(picker.provinceList.size()==0){
			return true;
		}
		return false;
	}
}

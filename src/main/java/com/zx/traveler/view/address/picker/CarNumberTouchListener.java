/*
 * Consumes touches on the car number wheels while shortNumberItems is empty, so the wheels cannot
 * be scrolled before setItem fills them.
 */
package com.zx.traveler.view.address.picker;

import android.view.MotionEvent;
import android.view.View;

/*
 * 列表Touchlistener
 */
class CarNumberTouchListener implements View.OnTouchListener{
	final CarNumberPicker picker;

	CarNumberTouchListener(CarNumberPicker picker){
		this.picker=picker;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(picker.shortNumberItems.size()==0){
			return true;
		}
		return false;
	}
}

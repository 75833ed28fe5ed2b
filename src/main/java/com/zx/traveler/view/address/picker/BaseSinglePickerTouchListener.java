/*
 * Consumes every touch on the single picker's wheel while its item list is empty, and otherwise
 * passes the touch through.
 */
package com.zx.traveler.view.address.picker;

import android.view.MotionEvent;
import android.view.View;

/*
 * 列表Touchlistener
 */
class BaseSinglePickerTouchListener implements View.OnTouchListener{
	final BaseSinglePicker single;

	BaseSinglePickerTouchListener(BaseSinglePicker single){
		this.single=single;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(single.items.size()==0){
			return true;
		}
		return false;
	}
}

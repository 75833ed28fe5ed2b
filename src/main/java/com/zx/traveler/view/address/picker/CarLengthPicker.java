/*
 * BaseSinglePicker supplying VEHICLE_LENGTH as its getType3 key, the same key AddCarLengthPicker
 * gives BasePicker.
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 车长选择器
 */
public class CarLengthPicker extends BaseSinglePicker {

	public CarLengthPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public String getType3() {
		return "VEHICLE_LENGTH";
	}

}

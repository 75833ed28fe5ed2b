/*
 * BasePicker grid whose code type, used for the ConfigStore lookup and the server request, is
 * VEHICLE_LOAD.
 */
package com.zx.traveler.view.address;

import android.content.Context;
import android.util.AttributeSet;

public class AddCarWeightPicker extends BasePicker {

	public AddCarWeightPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public String getType2() {
		return "VEHICLE_LOAD";
	}
}

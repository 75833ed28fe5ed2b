/*
 * Extends BaseSinglePicker and overrides only getType3, which supplies the fixed category key
 * "VEHICLE_LOAD".
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 车辆的承载重量或容量
 */
public class CarWeightPicker extends BaseSinglePicker {

    public CarWeightPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getType3() {
        return "VEHICLE_LOAD";
    }
}

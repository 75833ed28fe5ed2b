/*
 * Extends BaseSinglePicker and changes nothing except getType3, which returns the fixed category
 * key "VEHICLE_STATUS".
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 车辆状态
 */
public class CarStatusPicker extends BaseSinglePicker {

    public CarStatusPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getType3() {
        return "VEHICLE_STATUS";
    }
}

/*
 * Single-choice picker that adds only one thing to BaseSinglePicker: getType3 returns the key
 * "VEHI_TRAILER".
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

public class CarTrailerPicker extends BaseSinglePicker {

    public CarTrailerPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getType3() {
        return "VEHI_TRAILER";
    }
}

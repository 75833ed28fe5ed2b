/*
 * Single-choice picker that adds nothing to BaseSinglePicker except getType3 returning the
 * category key "PREMIUM_STATUS".
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 是否有保费支出
 */
public class InsuranceTypePicker extends BaseSinglePicker {

    public InsuranceTypePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getType3() {
        return "PREMIUM_STATUS";
    }
}

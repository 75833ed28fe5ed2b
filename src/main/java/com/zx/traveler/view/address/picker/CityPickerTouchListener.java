/*
 * Consumes every touch on CityPicker's columns while provinceList is empty, so they cannot be
 * scrolled before data exists.
 */
package com.zx.traveler.view.address.picker;

import android.view.MotionEvent;
import android.view.View;

class CityPickerTouchListener implements View.OnTouchListener {
    final CityPicker picker;

    CityPickerTouchListener(CityPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return picker.provinceList.size() == 0;
    }
}

/*
 * Blocks touches on the date wheel while it has no items.
 */
package com.zx.traveler.view.address.picker;

import android.view.MotionEvent;
import android.view.View;

class DateNumberPickerTouchListener implements View.OnTouchListener {

    final DateNumberPicker picker;

    DateNumberPickerTouchListener(DateNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event so the wheel ignores it; returning false lets the
        // wheel scroll normally.
        if (this.picker.dateItemList.size() == 0) {
            return true;
        }
        return false;
    }
}

/*
 * Blocks touches on the bidding wheel while it has no items.
 */
package com.zx.traveler.view.address.picker;

import android.view.MotionEvent;
import android.view.View;

class GoodsIsBiddPickerTouchListener implements View.OnTouchListener {
    final GoodsIsBiddPicker picker;

    GoodsIsBiddPickerTouchListener(GoodsIsBiddPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event so the wheel ignores it; returning false lets the
        // wheel scroll normally.
        if (this.picker.biddItems.size() == 0) {
            return true;
        }
        return false;
    }
}

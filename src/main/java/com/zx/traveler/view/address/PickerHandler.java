/*
 * Handles message 2 from BasePicker and LoadCarTypeTask. It redraws the grid only when items holds
 * at least one entry; other message codes do nothing.
 */
package com.zx.traveler.view.address;

import android.os.Handler;
import android.os.Message;

class PickerHandler extends Handler {
    final BasePicker picker;

    PickerHandler(BasePicker basePicker) {
        super();
        picker = basePicker;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                if (picker.items != null && picker.items.size() > 0) {
                    picker.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Turns wheel value changes into message code 1 on the picker's handler, recording the new index
 * first.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.view.addresspicker.PickerValueListener;

class DateNumberPickerSelectionListener implements PickerValueListener {

    final DateNumberPickerHandler handler;

    DateNumberPickerSelectionListener(DateNumberPickerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onValueChanged(int index, String itemStr) {
        // Null or empty text is ignored entirely: the index is not updated and no message is sent.
        if (itemStr == null || itemStr.equals("")) {
            return;
        }
        if (this.handler.picker.selectedIndex != index) {
            int wheelSize = Integer.valueOf(this.handler.picker.dateNumberPicker.getItemCount());
            // Only an index beyond the item count is clamped. For example, with a count of 6,
            // index 7 reselects index 5.
            if (index > wheelSize) {
                this.handler.picker.dateNumberPicker.setSelectedIndex(wheelSize - 1);
            }
        }
        this.handler.picker.selectedIndex = index;
        // The message is posted rather than calling the listener directly, so the change callback
        // runs later from the handler's queue.
        Message msg = new Message();
        msg.what = 1;
        this.handler.picker.handler.sendMessage(msg);
    }

    @Override
    public void onValueScrolled(int index, String msg) {
    }
}

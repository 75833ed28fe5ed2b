/*
 * Dispatches on the message codes posted by the picker and its selection listener. Code 2 sets up
 * the wheel, code 1 forwards a change, and code 0 does nothing.
 */
package com.zx.traveler.view.address.picker;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;

class DateNumberPickerHandler extends Handler {

    final DateNumberPicker picker;

    DateNumberPickerHandler(DateNumberPicker picker) {
        this.picker = picker;
    }

    private void setupItems() {
        // The copy is a growable ArrayList, unlike the fixed-size list that Arrays.asList returns.
        this.picker.dateItemList = new ArrayList<String>(Arrays.asList(this.picker.dateItems));
        this.picker.dateNumberPicker.setItems(this.picker.dateItemList);
        this.picker.dateNumberPicker.setSelectedIndex(3);
        this.picker.dateNumberPicker.setOnItemSelectedListener(new DateNumberPickerSelectionListener(this));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                break;
            }
            case 1: {
                // changeListener is optional; when it is null, the change is simply dropped.
                if (this.picker.changeListener != null) {
                    this.picker.changeListener.onDataChanged(true);
                }
                break;
            }
            case 2: {
                this.setupItems();
                break;
            }
        }
    }
}

/*
 * Dispatches on the codes posted by the picker and its selection listener. Code 2 sets up the
 * wheel, code 1 forwards a change, and code 0 does nothing.
 */
package com.zx.traveler.view.address.picker;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;

class GoodsIsBiddPickerHandler extends Handler {

    final GoodsIsBiddPicker picker;

    GoodsIsBiddPickerHandler(GoodsIsBiddPicker picker) {
        this.picker = picker;
    }

    private void setupItems() {
        // The copy is a growable ArrayList, unlike the fixed-size list that Arrays.asList returns.
        this.picker.biddItems = new ArrayList<String>(Arrays.asList(this.picker.biddTypes));
        this.picker.biddPicker.setItems(this.picker.biddItems);
        // Index 1 selects the second entry of biddTypes as the starting value.
        this.picker.biddPicker.setSelectedIndex(1);
        this.picker.biddPicker.setOnItemSelectedListener(new GoodsIsBiddPickerSelectionListener(this));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                break;
            }
            case 1: {
                // changeListener is optional; without one, the change is dropped.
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

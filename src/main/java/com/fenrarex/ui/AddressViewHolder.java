/*
 * Per-row view holder for the address list, keeping the row's container, address text and check
 * box beside the owning activity.
 */
package com.fenrarex.ui;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder {

    final AddDetailAddressActivity activity;
    RelativeLayout container;
    TextView addressText;
    CheckBox checkBox;

    AddressViewHolder(AddDetailAddressActivity activity) {
        this.activity = activity;
    }
}

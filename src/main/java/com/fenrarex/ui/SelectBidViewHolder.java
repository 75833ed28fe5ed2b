/*
 * Per-row view cache for the bid list: it holds the checkbox, icon, three text views and container
 * found for one row, plus the owning activity.
 */
package com.fenrarex.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectBidViewHolder {

    final SelectBidActivity activity;

    CheckBox checkBox;
    ImageView icon;
    TextView statusText;
    TextView titleText;
    TextView subtitleText;
    RelativeLayout container;

    SelectBidViewHolder(SelectBidActivity activity) {
        this.activity = activity;
    }
}

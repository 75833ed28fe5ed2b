/*
 * Holds the text, icon and container views of one address row, so a recycled row skips repeated
 * view lookups.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder2 {
    final CommonUseAddressActivity activity;
    TextView addressText;
    ImageView icon;
    RelativeLayout layout;

    AddressViewHolder2(CommonUseAddressActivity addressActivity) {
        activity = addressActivity;
    }
}

/*
 * Caches the views of one nearby-place row, kept in the row's tag: the name, distance and address
 * text, the divider and extra panel toggled by showExtras, and the navigation and phone buttons.
 */
package com.zx.traveler.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class NearbyViewHolder {
    final NearbyPoiAdapter owner;
    public TextView nameView;
    public TextView distanceView;
    public TextView addressView;
    public View divider;
    public LinearLayout extraLayout;
    public LinearLayout navigationLayout;
    public LinearLayout phoneLayout;
    public LinearLayout listItemLayout;

    NearbyViewHolder(NearbyPoiAdapter owner) {
        this.owner = owner;
    }
}

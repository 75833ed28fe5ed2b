/*
 * Caches the views of one push-info list row, so the row can be rebound without repeated lookups.
 * It also holds a reference to the owning fragment.
 */
package com.zx.traveler.ui.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PushInfoViewHolder {

    /**
     * The checkbox is toggled directly by SelectItemClickListener when a row is selected.
     */
    CheckBox checkBox;
    RelativeLayout itemLayout;
    public TextView titleView;
    public TextView dateView;
    public TextView contentView;
    public ImageView statusView;

    final PublicPushInfosFragment owner;

    PushInfoViewHolder(PublicPushInfosFragment owner) {
        super();
        this.owner = owner;
    }
}

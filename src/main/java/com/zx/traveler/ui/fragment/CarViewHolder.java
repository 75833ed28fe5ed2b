/*
 * Holds one car row's views for CarListAdapter to reuse across recycled rows.
 */
package com.zx.traveler.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CarViewHolder {

    final AuthenCarsFragment parent;

    CarViewHolder(AuthenCarsFragment parent) {
        this.parent = parent;
    }

    ImageView thumbnail;
    RelativeLayout selectedTypeLayout;
    TextView plateNumber;
    TextView verifiedLabel;

    TextView authButton;
}

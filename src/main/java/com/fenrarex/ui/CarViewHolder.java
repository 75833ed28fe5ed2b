/*
 * Holds the views of one car row so that CarListAdapter looks them up once per inflated row and
 * reuses them when the row is recycled.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CarViewHolder {
    public ImageView selectedIcon;
    ImageView photo;
    TextView carNumber;
    TextView introduce;
    TextView phoneNumber;
    TextView type;
    TextView length;
    TextView carVerified;
    RelativeLayout selectLayout;
    TextView authButton;
    final MyCarActivity activity;

    CarViewHolder(MyCarActivity activity) {
        this.activity = activity;
    }
}

package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views of the select-car list; stored as the row's tag.
 */
class CarViewHolder2 {
    TextView certificationText;
    ImageView certificationPhoto;
    TextView carNumberText;
    TextView typeText;
    TextView loadText;
    TextView lengthText;
    TextView phoneText;
    ImageView authIcon;
    final CarListAdapter2 adapter;

    CarViewHolder2(CarListAdapter2 adapter) {
        this.adapter = adapter;
    }
}

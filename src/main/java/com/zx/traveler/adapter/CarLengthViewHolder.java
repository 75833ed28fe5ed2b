/*
 * Caches the option cell's TextView, kept in the cell's tag and shared with its click listener.
 */
package com.zx.traveler.adapter;

import android.widget.TextView;

class CarLengthViewHolder {
    final CarLengthAdapter owner;
    TextView textView;

    CarLengthViewHolder(CarLengthAdapter owner) {
        this.owner = owner;
    }
}

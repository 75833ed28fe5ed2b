/*
 * Caches a cell's icon ImageView and name TextView, kept in the cell's tag for reuse.
 */
package com.zx.traveler.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconViewHolder {
    final IconGridAdapter owner;
    ImageView iconView;
    TextView nameView;

    IconViewHolder(IconGridAdapter owner) {
        this.owner = owner;
    }
}

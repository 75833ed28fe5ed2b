/*
 * Caches a grid cell's address TextView, kept in the cell's tag for reuse.
 */
package com.zx.traveler.adapter;

import android.widget.TextView;

class AddressViewHolder {
    final AddressListAdapter owner;
    TextView addressView;

    AddressViewHolder(AddressListAdapter owner) {
        this.owner = owner;
    }
}

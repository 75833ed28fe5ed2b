/*
 * Per-row holder that keeps the label TextView that CarLengthClickListener2 recolours, plus its
 * owning adapter.
 */
package com.zx.traveler.adapter;

import android.widget.TextView;

class CarLengthViewHolder2 {
    TextView label;
    final ComplaintTypeAdapter adapter;

    CarLengthViewHolder2(ComplaintTypeAdapter complaintTypeAdapter) {
        this.adapter=complaintTypeAdapter;
    }
}

/*
 * Per-row holder caching the label TextView that GoodsSelectAdapter reuses through convertView
 * tags.
 */
package com.zx.traveler.adapter;

import android.widget.TextView;

class GoodsSelectViewHolder {
    TextView label;
    final GoodsSelectAdapter adapter;

    GoodsSelectViewHolder(GoodsSelectAdapter goodsSelectAdapter) {
        this.adapter=goodsSelectAdapter;
    }
}

/*
 * Per-row cache of the views in the goods source item layout. GoodsSourceAdapter2 fills it once
 * when it inflates a row and keeps it as the row's tag, so recycled rows skip the view lookups.
 */
package com.fenrarex.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GoodsSourceViewHolder2 {
    ImageView image;
    CheckBox checkBox;
    TextView goodsName;
    TextView startAddress;
    TextView endAddress;
    TextView introText;
    TextView weightText;
    TextView goodsType;
    TextView phoneText;
    TextView publishTime;
    TextView findCarText;
    LinearLayout itemLayout;

    final SelectGoodsSourceActivity activity;

    GoodsSourceViewHolder2(SelectGoodsSourceActivity activity) {
        this.activity = activity;
    }
}

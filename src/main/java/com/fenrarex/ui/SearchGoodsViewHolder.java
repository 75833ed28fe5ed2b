/*
 * Plain holder for the views of one goods item in PreciseSearchGoodsAnswerActivity. It has no
 * logic, and its view fields stay null until other code assigns them.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class SearchGoodsViewHolder {
    TextView addressView;
    TextView countView;
    TextView dateView;
    TextView nameView;
    TextView phoneView;
    public TextView priceView;
    ImageView photoView;
    RatingBar ratingBar;
    TextView statusView;
    TextView tagView;
    public TextView timeView;
    ImageView thumbView;
    public TextView titleView;
    ImageView arrowView;
    ImageView iconView;
    ImageView logoView;
    final PreciseSearchGoodsAnswerActivity activity;

    SearchGoodsViewHolder(PreciseSearchGoodsAnswerActivity preciseSearchGoodsAnswerActivity) {
        this.activity = preciseSearchGoodsAnswerActivity;
    }
}

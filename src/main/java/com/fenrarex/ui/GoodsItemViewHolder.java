/*
 * Caches the views of one goods_source_item row so GoodsListAdapter2.getView looks them up once,
 * at inflation, and reuses them through the row's tag when the row is recycled.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class GoodsItemViewHolder {

	public TextView userTypeView;
	public TextView goodsNameView;
	public TextView goodsTypeView;
	ImageView headIcon;
	TextView goodsManNameView;
	TextView fromProvinceView;
	TextView toProvinceView;
	TextView weightView;
	TextView publishTimeView;
	TextView commentNumView;
	RatingBar ratingBar;
	ImageView billIcon;
	ImageView callIcon;

	final SearchBidAnswerActivity activity;

	GoodsItemViewHolder(SearchBidAnswerActivity activity) {
        this.activity = activity;
    }

}

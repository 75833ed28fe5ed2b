/*
 * Caches the views of one goods_source_item row. RecommendedSourceAdapter fills it once when it
 * inflates the row and keeps it in the row's tag, so recycled rows skip the lookups.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class GoodsSourceViewHolder {

	final RecommendedSourceAdapter outerAdapter;

	TextView distance;
	ImageView headIcon;
	TextView goodsmanName;
	RatingBar ratingBar;
	public TextView userType;
	ImageView authentication1Img;
	ImageView authentication2Img;
	TextView commentNum;
	TextView fromPlace;
	TextView toPlace;
	public TextView goodsType;
	public TextView goodsName;
	TextView weight;
	TextView publishTime;
	ImageView billImg;
	ImageView callPhoneImg;

	GoodsSourceViewHolder(RecommendedSourceAdapter adapter) {
		outerAdapter = adapter;
	}
}

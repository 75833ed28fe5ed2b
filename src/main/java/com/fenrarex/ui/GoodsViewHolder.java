package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one row of my goods (activity_mygoods_source_item), kept as the row's tag.
 */
class GoodsViewHolder {
	/** The action bar and its actions: matched trucks, find trucks, republish, delete, select a bid. */
	LinearLayout actionLayout, findCarLayout, searchCarsLayout, republishLayout, deleteLayout, selectBidLayout;
	LinearLayout itemLayout;
	ImageView selectIV, carPhotoIV;
	TextView goodsNameTV, startAddressTV, endAddressTV, introduceTV, phoneNumberTV, goodsTypeTV, weightTV;
	TextView publishTimeTV, publishTimeDetailTV, statusTV, arrowTV, matchNumTV;
	final Mygoods_source_Activity activity;

	GoodsViewHolder(Mygoods_source_Activity activity) {
		this.activity = activity;
	}
}

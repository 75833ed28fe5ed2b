package com.zx.traveler.ui.fragment;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * The views of one goods_source_item row of the goods search lists, kept as the row's tag.
 */
class GoodsSourceViewHolder {
	TextView priceText, distanceText, nameText, userTypeText, commentNumText, fromProvinceText, toProvinceText;
	TextView goodsTypeText, goodsNameText, weightText, publishTimeText;
	ImageView headIcon, auth1Icon, auth2Icon, biddIcon, callIcon;
	ImageView creditIcon1, creditIcon2, creditIcon3, creditIcon4, creditIcon5;
	RatingBar ratingBar;
	final Fragment fragment;

	GoodsSourceViewHolder(Fragment fragment) {
		this.fragment = fragment;
	}
}

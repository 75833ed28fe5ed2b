package com.zx.traveler.ui.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Views of one car search result row, looked up once per inflated row and kept in its tag.
 * starIcon1 to starIcon5 are the five rating images, used in that order.
 */
class SearchAnswerItemHolder {

	TextView priceText;
	TextView carDistanceText;
	TextView carSourceDistanceText;
	TextView commentNumText;
	TextView userNameText;
	TextView sourceAddressText;
	TextView destAddressText;
	TextView lengthText;
	TextView vehicleStatusText;
	TextView vehicleTypeText;
	TextView sourceTypeText;
	/** 车主头像 */
	ImageView headIcon;
	/** 电话图标 */
	ImageView phoneIcon;
	ImageView starIcon1;
	ImageView starIcon2;
	ImageView starIcon3;
	ImageView starIcon4;
	ImageView starIcon5;
	RatingBar ratingBar;
	/** 车主类型 */
	TextView userTypeText;
	/** 审核、认证图标 */
	ImageView authIcon1;
	ImageView authIcon2;

	final SearchCarsFragment2 fragment;

	SearchAnswerItemHolder(SearchCarsFragment2 fragment) {
		this.fragment = fragment;
	}
}

/*
 * Caches the views of one search result row so SearchAnswerAdapter can refill a recycled row
 * without looking them up again.
 */
package com.zx.traveler.ui.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class SearchAnswerViewHolder {

	TextView priceText;
	
	TextView commentNumText;
	
	ImageView certifiedIcon;
	
	ImageView auditedIcon;
	
	TextView userNameText;
	
	TextView sourceAddressText;
	
	TextView destinationText;
	
	TextView lengthText;
	
	TextView statusText;
	
	TextView vehicleTypeText;
	
	TextView sourceTypeText;
	
	/**
	 * 货主图标
	 */
	ImageView headIcon;
	
	/**
	 * 电话图标
	 */
	ImageView phoneIcon;
	
	RatingBar ratingBar;
	
	/**
	 * 车主类型
	 */
	TextView userTypeText;
	/**
	 * 图片
	 */
	ImageView photo1;
	/**
	 * photo1 to photo5 are passed to CreditLevelRenderer in this order as the rating images.
	 */
	ImageView photo2;
	ImageView photo3;
	ImageView photo4;
	ImageView photo5;

	final SearchCarsFragment owner;

	SearchAnswerViewHolder(SearchCarsFragment owner) {
		this.owner = owner;
	}
}

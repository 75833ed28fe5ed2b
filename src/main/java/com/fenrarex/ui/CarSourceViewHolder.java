package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one car source row's views; stored as the row's tag. CarSourceAdapter (select screen)
 * fills the first group, MyCarSourceAdapter (my car sources) the second.
 */
class CarSourceViewHolder {
	ImageView photoImage, unselectedIcon;
	TextView carNumberText, startAddressText, endAddressText, matchText, returnText, introduceText,
			phoneText, carTypeText, lengthText, publishTimeText, findGoodsText, arrowsView;
	LinearLayout detailLayout, itemLayout;

	LinearLayout truckTotalLL, truckLL1, truckLL2, truckLL3, truckLL4, truckLL5, carSourceDetailLL;
	ImageView selectIV, carSourcePhotoIV, unselectedIV;
	TextView carSourceCarNumberTV, carSourceStartAddressTV, carSourceEndAddressTV, carSourceReturnTV,
			carSourceIntroduceTV, carSourcePhoneNumberTV, carSourceTypeTV, carSourceLengthTV,
			carSourcePublishTimeTV, findGoodsSourceTV, arrowsTV, truckNumberTV;
	final BaseActivity activity;

	CarSourceViewHolder(BaseActivity activity) {
		this.activity = activity;
	}
}

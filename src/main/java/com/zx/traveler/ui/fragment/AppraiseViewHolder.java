package com.zx.traveler.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** 评价列表一行的控件 */
class AppraiseViewHolder {
	TextView nameText;
	TextView attitudeText;
	TextView qualityText;
	TextView honestText;
	TextView userNameText;
	RatingBar ratingBar;
	ImageView goodIcon;
	TextView goodNumberText;
	TextView contentText;
	TextView publishTimeText;
	TextView orderNumberText;
	TextView type1Text;
	TextView type2Text;
	TextView type3Text;
	TextView type4Text;
	TextView type5Text;
	TextView flag1Text;
	TextView flag2Text;
	TextView flag3Text;
	TextView flag4Text;
	TextView flag5Text;
	LinearLayout centerLayout;
	final AppraiseManagerFragment owner;

	AppraiseViewHolder(AppraiseManagerFragment owner) {
		this.owner = owner;
	}
}

package com.zx.traveler.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** 评价列表一行的控件 */
class AppriseViewHolder {
	TextView nameView;
	TextView publishTimeView;
	TextView attitudeView;
	TextView qualityView;
	TextView honestView;
	RatingBar ratingBar;
	ImageView goodIcon;
	TextView goodNumberView;
	TextView appriseView;
	TextView orderNumberView;
	LinearLayout centerLayout;
	TextView appriseType1;
	TextView appriseType2;
	TextView appriseType3;
	TextView appriseType4;
	TextView appriseType5;
	TextView flagApprise1TextView;
	TextView flagApprise2TextView;
	TextView flagApprise3TextView;
	TextView flagApprise4TextView;
	TextView flagApprise5TextView;
	final AppriseListFragment owner;

	AppriseViewHolder(AppriseListFragment owner) {
		this.owner = owner;
	}
}

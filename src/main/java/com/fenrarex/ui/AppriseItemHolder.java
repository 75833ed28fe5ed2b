package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** 评价列表一行的控件 */
class AppriseItemHolder {
	TextView nameText;
	TextView publishTimeText;
	TextView attitudeText;
	TextView qualityText;
	TextView honestText;
	RatingBar ratingBar;
	ImageView goodIcon;
	TextView goodNumberText;
	TextView appriseText;
	TextView orderNumberText;
	LinearLayout centerLayout;
	TextView appriseType1;
	TextView appriseType2;
	TextView appriseType3;
	TextView appriseType4;
	TextView appriseType5;
	TextView flagApprise1;
	TextView flagApprise2;
	TextView flagApprise3;
	TextView flagApprise4;
	TextView flagApprise5;
	final AppriseListActivity owner;

	AppriseItemHolder(AppriseListActivity owner) {
		this.owner = owner;
	}
}

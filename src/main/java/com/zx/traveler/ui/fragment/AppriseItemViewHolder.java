package com.zx.traveler.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** 评价列表一行的控件 */
class AppriseItemViewHolder {
	TextView nameView;
	TextView publishTimeView;
	TextView attitudeValueView;
	TextView qualityValueView;
	TextView honestValueView;
	RatingBar ratingBar;
	ImageView goodIcon;
	TextView goodNumberView;
	TextView appriseTextView;
	TextView orderNumberView;
	LinearLayout centerLayout;
	TextView appriseType1View;
	TextView appriseType2View;
	TextView appriseType3View;
	TextView appriseType4View;
	TextView appriseType5View;
	TextView flagApprise1View;
	TextView flagApprise2View;
	TextView flagApprise3View;
	TextView flagApprise4View;
	TextView flagApprise5View;
	final GoodsAppriseFragment owner;

	AppriseItemViewHolder(GoodsAppriseFragment owner) {
		this.owner = owner;
	}
}

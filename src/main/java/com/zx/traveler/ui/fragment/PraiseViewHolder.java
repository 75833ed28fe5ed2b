package com.zx.traveler.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** 评价列表一行的控件 */
class PraiseViewHolder {
	TextView nameTV;
	TextView publishTimeTV;
	TextView attitudeValueTV;
	TextView qualityValueTV;
	TextView honestValueTV;
	RatingBar ratingBar;
	ImageView goodIV;
	TextView goodNumberTV;
	TextView appriseTV;
	TextView orderNumberTV;
	LinearLayout centerLL;
	TextView appriseType1;
	TextView appriseType2;
	TextView appriseType3;
	TextView appriseType4;
	TextView appriseType5;
	TextView flagApprise1TV;
	TextView flagApprise2TV;
	TextView flagApprise3TV;
	TextView flagApprise4TV;
	TextView flagApprise5TV;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	ImageView imageView5;
	final MyGoodsAppriseFragment owner;

	PraiseViewHolder(MyGoodsAppriseFragment owner) {
		this.owner = owner;
	}
}

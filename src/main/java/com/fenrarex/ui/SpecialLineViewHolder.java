/*
 * Plain holder for one list row's child views, filled once when SpecialLineAdapter inflates a row
 * and reused through the view's tag on every later bind.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 专线列表视图holder */
class SpecialLineViewHolder {

	final SpecialLineActivity activity;
	TextView companyNameView;
	TextView sourceAddressView;
	TextView destinationView;
	TextView weightView;
	TextView volumeView;
	TextView weightVolumeView;
	TextView transportTimeView;
	RelativeLayout totalLayout;
	ImageView headIconView;

	SpecialLineViewHolder(SpecialLineActivity activity) {
		this.activity = activity;
	}
}

package com.fenrarex.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one collected-car row's views; stored as the row's tag. CollectedCarAdapter (select mode)
 * and CollectedCarsAdapter (list mode) each fill the views their rows use.
 */
class CollectedCarViewHolder {
	ImageView photoView, sendMsgIcon, cancelIcon, authIcon, certifiedIcon;
	TextView plateNumberView, carNumberView, carTypeView, typeView, carLoadView, loadView,
			carLengthView, lengthView, linkmanView, phoneNumberView, phoneView, carPhoneView;
	RelativeLayout rightLayout, selectedLayout;
	LinearLayout sendMsgLayout, cancelLayout, totalLayout;
	CheckBox checkBox;
	final BaseActivity activity;

	CollectedCarViewHolder(BaseActivity activity) {
		this.activity = activity;
	}
}

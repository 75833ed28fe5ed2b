package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's views of the find-collected-cars list; stored as the row's tag.
 */
class CollectedCarViewHolder2 {
	ImageView photo, sendMsgIcon, cancelIcon, authIcon;
	TextView carNumber, typeText, loadText, lengthText, linkmanText, phoneText, carPhoneText;
	LinearLayout sendMsgLayout, cancelLayout;
	final MyCollectedCarsFindActivity activity;

	CollectedCarViewHolder2(MyCollectedCarsFindActivity activity) {
		this.activity = activity;
	}
}

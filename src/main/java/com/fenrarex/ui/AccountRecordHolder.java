package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 账单页面：账单条目的视图缓存
 */
class AccountRecordHolder {
	TextView dateText;
	LinearLayout itemLayout;
	ImageView iconImage;
	LinearLayout bottomLayout;
	RelativeLayout contentLayout;
	TextView typeText;
	TextView statusText;
	TextView timeText;
	TextView moneyText;
	TextView amountText;
	TextView remarkText;
	final AccountRecordActivity activity;

	AccountRecordHolder(final AccountRecordActivity activity) {
		this.activity = activity;
	}
}

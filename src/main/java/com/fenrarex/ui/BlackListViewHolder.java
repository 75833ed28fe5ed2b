/*
 * Holds one blacklist row's child views so BlackListAdapter can refill a recycled row without
 * looking them up again.
 */
package com.fenrarex.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class BlackListViewHolder {
	TextView phoneText;
	LinearLayout itemLayout;
	TextView plateText;
	TextView accountTypeText;
	TextView reasonText;
	TextView dateText;
	final BlackListActivity activity;

	BlackListViewHolder(BlackListActivity blacklistactivity) {
		super();
		activity = blacklistactivity;
	}
}

/*
 * Caches the child views of one guarantee-free list row, so a recycled row found through its view
 * tag need not look them up again. The adapter fills every view field when the row is first
 * inflated.
 */
package com.zx.traveler.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GuaranteeFreeViewHolder {
	TextView loadMore;
	LinearLayout loadingLayout;
	RelativeLayout itemLayout;
	LinearLayout titleTimeLayout;
	ImageView icon;
	TextView titleTime;
	TextView itemTitle;
	TextView itemState;
	TextView itemTime;
	TextView apply;
	TextView receiver;
	TextView confirmPayment;
	TextView info;
	TextView infoUnit;
	TextView orderNumberText;

	final BaseGuaranteeFreeListFragment owner;

	GuaranteeFreeViewHolder(BaseGuaranteeFreeListFragment owner) {
		this.owner = owner;
	}
}

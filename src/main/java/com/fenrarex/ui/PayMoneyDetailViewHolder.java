/*
 * Holds the four views of one quote row, looked up once when the row is inflated and reused each
 * time the row is recycled.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * <p>
 * <b>功能描述</b>：付款明细列表item
 * </p>
 * 
 */
class PayMoneyDetailViewHolder {
	public ImageView headIconView;
	public TextView nameView, priceView, timeView;
	final PayMoneyDetailActivity activity;

	PayMoneyDetailViewHolder(PayMoneyDetailActivity activity) {
		this.activity = activity;
	}
}

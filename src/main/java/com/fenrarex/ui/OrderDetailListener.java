/*
 * Delegates a click to the activity's showDestination for the order captured when this listener
 * was built.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

class OrderDetailListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	OrderDetailListener(final MyOrderActivity activity, final OrderItemBean o) {
		this.activity = activity;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		activity.showDestination(orderItem);
	}
}

/*
 * Forwards a click to showCancelOrderDialog on the activity, passing the order and position
 * captured at construction.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

class StatusUpdateListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	private final int position;

	StatusUpdateListener(final MyOrderActivity activity,
			final OrderItemBean o, final int position) {
		this.activity = activity;
		orderItem = o;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.showCancelOrderDialog(orderItem, position);
	}
}

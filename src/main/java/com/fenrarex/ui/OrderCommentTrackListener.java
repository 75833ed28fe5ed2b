/*
 * Starts OrderCommentActivity for an order and logs the order id under the "order" tag just before
 * launching.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.AppLog;

class OrderCommentTrackListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	OrderCommentTrackListener(final MyOrderActivity activity,
			final OrderItemBean o) {
		this.activity = activity;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderCommentActivity.class);
		// A car owner rates the goods publisher (userType 2); any other user rates the cars
		// publisher (userType 1).
		if (activity.isCarOwner(orderItem)) {
			intent.putExtra("areCommentsUser",
					orderItem.getGoodsPubId() + "");
			intent.putExtra("userType", 2);
		} else {
			intent.putExtra("areCommentsUser", orderItem.getCarsPubId()
					+ "");
			intent.putExtra("userType", 1);
		}
		// The order id goes in as text, built by concatenating it with an empty string.
		intent.putExtra("cmtOrderId", orderItem.getOrderId() + "");
		AppLog.debug("order", orderItem.getOrderId() + "");
		activity.startActivity(intent);
	}
}

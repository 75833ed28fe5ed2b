/*
 * Shows the order's receipt picture through the activity, passing false as the second argument. A
 * click that AppUtil2.isDoubleClick reports as a double click is ignored.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.AppUtil2;

class OrderGuardListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	OrderGuardListener(final MyOrderActivity activity, final OrderItemBean o) {
		this.activity = activity;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtil2.isDoubleClick()) {
			activity.showReceiptPicture(orderItem, false);
		}
	}
}

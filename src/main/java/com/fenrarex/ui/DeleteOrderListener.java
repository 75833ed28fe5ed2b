package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

/**
 * The order monitor button: shows the truck's last position for one order, keyed by its order id.
 */
class DeleteOrderListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	DeleteOrderListener(final MyOrderActivity activity, final OrderItemBean o) {
		this.activity = activity;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		if (!"".equals(orderItem.getOrderId() + ""))
			activity.loadOrderInfo(orderItem.getOrderId());
	}

}

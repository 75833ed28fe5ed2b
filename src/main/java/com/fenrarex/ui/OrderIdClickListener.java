package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;

/**
 * Forwards the click to cancelOrder with the order id; bean must be non-null.
 */
class OrderIdClickListener implements View.OnClickListener {
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;

	OrderIdClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		
			activity.cancelOrder(bean
					.getOrderId());
		
	}
}

/*
 * Starts PayforOrderActivity for a result with the order id as a string extra, using the
 * activity's orderRequestCode so the outcome comes back to the activity under that code.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.IntentUtil;

class PayOrderClickListener4 implements View.OnClickListener {
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;

	PayOrderClickListener4(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("orderId", bean
				.getOrderId() + "");

		IntentUtil.startActivityForResult(activity,
				PayforOrderActivity.class, activity.orderRequestCode, bundle);
	}
}

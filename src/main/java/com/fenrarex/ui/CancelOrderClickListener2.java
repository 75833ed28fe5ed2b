/*
 * Cancel-order button on the order detail page. It passes only the order's id to the activity's
 * cancelOrder, which does the actual work.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class CancelOrderClickListener2 implements OnClickListener {
	
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;
	
	CancelOrderClickListener2(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		// 取消订单确认
		activity.cancelOrder(bean.getOrderId());	
	}
}

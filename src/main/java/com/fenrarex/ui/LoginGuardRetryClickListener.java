/*
 * Uses the same guard as the other two viewReceipt listeners. A tap that isDoubleClick does not
 * flag calls viewReceipt with this order and false.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.AppUtil2;

class LoginGuardRetryClickListener implements OnClickListener {
	
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;
	
	LoginGuardRetryClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	public void onClick(View v) {
		// When the guard returns true, nothing happens.
		if (!AppUtil2.isDoubleClick()) {
			activity.viewReceipt(bean, false);
		}
	}
}

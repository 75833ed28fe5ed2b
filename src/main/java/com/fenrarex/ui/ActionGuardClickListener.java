/*
 * Opens the order's receipt view through viewReceipt with false, but drops a click that
 * AppUtil2.isDoubleClick reports as a repeat, so a fast double tap acts only once.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.AppUtil2;

class ActionGuardClickListener implements View.OnClickListener {
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;

	ActionGuardClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		if (!AppUtil2.isDoubleClick()) {
			activity.viewReceipt(bean, false);
		}
	}
}

package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;

/**
 * The position is fixed when the listener is built and is passed to showCancelTipDialog unchanged.
 */
class ItemActionClickListener implements View.OnClickListener {
	private final int position;
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;

	ItemActionClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean, int position) {
		this.activity = activity;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		activity.showCancelTipDialog(bean, position);
	}
}

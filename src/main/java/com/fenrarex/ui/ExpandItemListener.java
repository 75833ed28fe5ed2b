/*
 * Passes the given layout, this order's id and the activity's payFlag to uploadPayPic. payFlag is
 * read at click time, not when the listener is built.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class ExpandItemListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;
	private final LinearLayout layout;

	ExpandItemListener(OrderDetailActivity activity, LinearLayout layout,
			OrderDetailContentItemBean orderItem) {
		this.activity = activity;
		this.layout = layout;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View v) {
		activity.uploadPayPic(layout, orderItem.getOrderId(), activity.payFlag);
	}
}

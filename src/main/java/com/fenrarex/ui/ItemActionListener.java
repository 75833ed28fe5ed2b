/*
 * Click handler that asks the activity to show the cancel dialog for this order and position
 * whenever type is not 1. Clicks with type 1 do nothing.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

// 取消订单
class ItemActionListener implements OnClickListener {
	final OrderDetailActivity activity;
	private final int type;
	private final OrderDetailContentItemBean orderItem;
	private final int position;

	ItemActionListener(OrderDetailActivity activity, int type,
			OrderDetailContentItemBean orderItem, int position) {
		this.activity = activity;
		this.type = type;
		this.orderItem = orderItem;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (type != 1) {
			// 点击取消订单
			activity.showCancelDialog(orderItem, position);
		}
	}

}

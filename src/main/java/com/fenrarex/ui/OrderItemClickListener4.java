/*
 * Click handler that passes the order item and its position, both captured when the listener is
 * built, to the activity's showCancelTipDialog; the click does nothing else.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

//取消确认监听器
class OrderItemClickListener4 implements OnClickListener {

	private final OrderDetailContentItemBean item;
	private final int position;
	final OrderDetailActivity activity;

	OrderItemClickListener4(OrderDetailActivity activity,
			OrderDetailContentItemBean item, int position) {
		this.activity = activity;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.showCancelTipDialog(item, position);
	}
}

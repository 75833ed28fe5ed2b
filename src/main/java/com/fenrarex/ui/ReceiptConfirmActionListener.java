/*
 * Confirm button of the receipt dialog. It closes the dialog, shows a progress dialog, and submits
 * status 3 with 1 for the order.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

class ReceiptConfirmActionListener implements View.OnClickListener {
	private final OrderItemBean orderItem;
	final ReceiptConfirmListener parent;

	ReceiptConfirmActionListener(final ReceiptConfirmListener parent,
			final OrderItemBean o) {
		this.parent = parent;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		// Only when the pay way is "1" does it set the activity's isLoadingMore and isRefreshing
		// flags and put the order id into lastRefreshTime, all before submitting.
		if ("1".equals(orderItem.getPayWay())) {
			parent.activity.isLoadingMore = true;
			parent.activity.lastRefreshTime = orderItem.getOrderId();
			parent.activity.isRefreshing = true;
		}
		parent.dialog.dismiss();
		parent.activity.progressDialog = ProgressDialog.show(parent.activity,
				null, "正在修改订单状态...");
		parent.activity.submitOrderStatus(orderItem, 3, 1);

	}
}

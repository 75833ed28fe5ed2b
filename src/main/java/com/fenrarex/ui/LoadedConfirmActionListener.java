/*
 * Confirm button of the "goods loaded?" dialog. It closes the dialog, shows a progress dialog on
 * the activity, and submits the order status change with arguments 2 and 1.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

class LoadedConfirmActionListener implements View.OnClickListener {
	private final OrderItemBean orderItem;
	final LoadedConfirmListener parent;

	LoadedConfirmActionListener(final LoadedConfirmListener parent,
			final OrderItemBean o) {
		this.parent = parent;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
		parent.activity.progressDialog = ProgressDialog.show(parent.activity,
				null, "正在修改订单状态...");
		parent.activity.submitOrderStatus(orderItem, 2, 1); 
	}

}

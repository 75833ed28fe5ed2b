/*
 * Confirm button of the cancel-order dialog built by CancelOrderListener; it reaches the activity
 * through that owner.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class CancelConfirmListener implements OnClickListener {
	final CancelOrderListener owner;
	private final OrderDetailContentItemBean orderItem;
	private final int position;

	CancelConfirmListener(CancelOrderListener owner,
			OrderDetailContentItemBean orderItem, int position) {
		this.owner = owner;
		this.orderItem = orderItem;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Closes the question dialog first, then stores a cancelable progress dialog on the
		// activity, where OrderStateTask2 dismisses it when a reply arrives.
		owner.activity.cancelDialog.dismiss();

		owner.activity.progressDialog = ProgressDialog.show(owner.activity, null, "正在修改订单状态...");
		owner.activity.progressDialog.setCancelable(true);
		// Asks the activity to move this order, at this list position, to status 5.
		owner.activity.uploadReceipt(orderItem, 5, position);
	}
}

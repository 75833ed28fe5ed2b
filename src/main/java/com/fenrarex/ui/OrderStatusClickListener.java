/*
 * Handles the confirm button of a receipt dialog: it closes the dialog owned by
 * ReceiptConfirmListener2, shows a progress dialog and asks the order activity to upload the
 * receipt status.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class OrderStatusClickListener implements View.OnClickListener {
	final ReceiptConfirmListener2 dialogListener;
	private final OrderDetailContentItemBean orderDetail;

	OrderStatusClickListener(ReceiptConfirmListener2 dialogListener, OrderDetailContentItemBean orderDetail) {
		this.dialogListener = dialogListener;
		this.orderDetail = orderDetail;
	}

	@Override
	public void onClick(View v) {
		dialogListener.dialog.dismiss();
		// Kept in the activity's field so it stays reachable after this listener returns.
		dialogListener.activity.progressDialog = ProgressDialog.show(dialogListener.activity, null, "正在修改订单状态...");
		dialogListener.activity.uploadReceipt(orderDetail, 2, 1);
	}
}

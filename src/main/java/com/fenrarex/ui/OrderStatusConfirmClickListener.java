/*
 * Confirms an order's status change with a zero amount: it closes the pay-type dialog, sets the
 * activity's hasError, shows a cancelable progress dialog and submits the order with 0.0 and 0.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

class OrderStatusConfirmClickListener implements View.OnClickListener {

	final ArrivalConfirmListener dialog;
	private final OrderItemBean order;

	OrderStatusConfirmClickListener(ArrivalConfirmListener dialog,
			OrderItemBean order) {
		this.dialog = dialog;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// 以金额0修改订单状态
		dialog.orderActivity.payTypeDialog.dismiss();
		dialog.orderActivity.hasError = true;
		// 显示订单修改状态提示条
		dialog.orderActivity.progressDialog = ProgressDialog
				.show(dialog.orderActivity, null, "正在修改订单状态...");
		// Because the dialog is cancelable, the back key can dismiss it.
		dialog.orderActivity.progressDialog.setCancelable(true);
		dialog.orderActivity.submitOrderAmount(order, 0.0, 0);
	}
}

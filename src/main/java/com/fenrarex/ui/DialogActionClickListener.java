/*
 * Click handler that asks the order activity, reached through the ArrivalConfirmListener's
 * orderActivity field, to show its pay-way dialog.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 支付方式选择弹框事件监听
 * 
 */
class DialogActionClickListener implements View.OnClickListener {

	final ArrivalConfirmListener dialog;

	DialogActionClickListener(ArrivalConfirmListener dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.orderActivity.showPayWayDialog();
	}
}

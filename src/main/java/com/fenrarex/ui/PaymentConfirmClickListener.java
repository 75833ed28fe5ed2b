/*
 * On confirm, closes the task's current payment dialog and asks the task's activity to reload its
 * verification status.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 确定支付（认证费用）按钮点击事件监听器
 */
class PaymentConfirmClickListener implements View.OnClickListener {

	PaymentConfirmClickListener(AccountBalanceTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.paymentDialog.dismiss();
		task.activity.loadVerifyStatus();
	}

	final AccountBalanceTask task;
}

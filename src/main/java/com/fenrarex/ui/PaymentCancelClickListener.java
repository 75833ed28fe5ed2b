/*
 * Handles the payment dialog's cancel button; its onClick performs no action.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 取消支付（认证费用）按钮点击事件监听器
 */
class PaymentCancelClickListener implements View.OnClickListener {

	PaymentCancelClickListener(AccountBalanceTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// 取消支付，不做处理
	}

	final AccountBalanceTask task;
}

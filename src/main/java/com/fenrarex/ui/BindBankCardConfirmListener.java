/*
 * Handles the dialog's confirm button: calls submitBankCard on the activity, then dismisses the
 * dialog.
 */
package com.fenrarex.ui;

import android.view.View;

class BindBankCardConfirmListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// 提交绑定银行卡
		activity.submitBankCard();
		activity.dialog.dismiss();
	}

	BindBankCardConfirmListener(BoundBankCardActivity boundbankcardactivity) {
		super();
		activity = boundbankcardactivity;
	}

	final BoundBankCardActivity activity;
}

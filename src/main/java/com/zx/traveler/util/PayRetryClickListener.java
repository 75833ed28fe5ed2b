/*
 * Confirm handler of the payment dialog: it closes the dialog and branches on
 * AppConfig.errorTimes, which PayErrorTimesTask sets earlier. Below 2, a fresh password dialog
 * replaces any open one; from 2 to 4, e.g. 3, the callback's onSuccess is called instead; above 4,
 * only a toast is shown.
 */
package com.zx.traveler.util;

import android.view.View;

import com.zx.traveler.config.AppConfig;

class PayRetryClickListener implements View.OnClickListener {
	final BalanceCheckTask task;
	private final double amount;

	PayRetryClickListener(BalanceCheckTask task, double amount) {
		this.task=task;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		task.payDialog.dismiss();
		if (AppConfig.errorTimes < 2) {
			if (task.paymentHelper.passwordDialog != null
					&& task.paymentHelper.passwordDialog.isShowing()) {
				task.paymentHelper.passwordDialog.dismiss();
			}
			task.paymentHelper.passwordDialog = task.showPasswordDialog(amount);
		} else if (AppConfig.errorTimes >= 2
				&& AppConfig.errorTimes <= 4) {
			if (task.paymentHelper.callback != null) {
				task.paymentHelper.callback.onSuccess();
			} 
		} else if (AppConfig.errorTimes > 4) {
			AppUtil2.showToast("输入次数超过5次，请明天再来！");
		}
	}
}

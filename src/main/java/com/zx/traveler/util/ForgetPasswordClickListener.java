/*
 * Handles the forget-password button of the payment dialog: it closes that dialog, then asks
 * PaymentHelper to start its pay-password reset task.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
	private final Activity activity;
	final BalanceCheckTask task;

	ForgetPasswordClickListener(BalanceCheckTask task, Activity activity) {
		this.task=task;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		task.payDialog.dismiss();
		task.paymentHelper.resetPayPassword(activity);
	}
}

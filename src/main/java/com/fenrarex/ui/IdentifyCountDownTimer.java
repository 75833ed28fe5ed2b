/*
 * Drives the forget-password request-code button: each tick disables it and shows the remaining
 * whole seconds before a suffix string, and finishing re-enables it with the retry label.
 */
package com.fenrarex.ui;

import android.os.CountDownTimer;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

class IdentifyCountDownTimer extends CountDownTimer {

	final ForgetPasswordActivity activity;

	public IdentifyCountDownTimer(ForgetPasswordActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;

	}

	@Override
	public void onFinish() {
		activity.identifyTV.setText(AppUtil2.getString2(R.string.retry_identify));
		activity.identifyTV.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.identifyTV.setEnabled(false);
		// Integer division floors the value, so 59900 ms remaining shows as 59.
		activity.identifyTV.setText((millisUntilFinished / 1000) + AppUtil2.getString2(R.string.retry_identify1));
	}

}

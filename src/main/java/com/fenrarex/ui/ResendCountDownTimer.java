/*
 * Drives the resend-code label: it stays disabled with a seconds count on each tick, and is
 * re-enabled with the retry text on finish.
 */
package com.fenrarex.ui;

import android.os.CountDownTimer;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

class ResendCountDownTimer extends CountDownTimer {
	final ModifyPhoneNumberActivity activity;

	public ResendCountDownTimer(ModifyPhoneNumberActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Also called directly by ModifyPhoneNumberTask after cancel to restore the button.
		activity.identifyTextView.setText(AppUtil2.getString2(R.string.retry_identify));
		activity.identifyTextView.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.identifyTextView.setEnabled(false);
		// Integer division drops partial seconds, so 59500 ms remaining shows 59.
		activity.identifyTextView.setText(millisUntilFinished / 1000L +AppUtil2.getString2(R.string.retry_identify1));
	}

}

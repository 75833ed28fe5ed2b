/*
 * Countdown for LoginCodeFragment's code-retry button. Each tick disables captchaButton and shows
 * the whole seconds left followed by the retry_identify1 text. Finishing re-enables the button
 * with the retry_identify text. Nothing happens until start() is called.
 */
package com.zx.traveler.ui.fragment;

import android.os.CountDownTimer;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

/**
 * 重试倒计时
 */
class RetryCountDownTimer extends CountDownTimer {

	final LoginCodeFragment fragment;

	/**
	 * @param millisInFuture
	 *            The number of millis in the future from the call to {@link #start()} until the
	 *            countdown is done and {@link #onFinish()} is called.
	 * @param countDownInterval
	 *            The interval along the way to receive {@link #onTick(long)} callbacks.
	 */
	public RetryCountDownTimer(LoginCodeFragment mloginCodeFragments, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = mloginCodeFragments;
	}


	@Override
	public void onFinish() {
		fragment.captchaButton.setText(AppUtil2.getString2(R.string.retry_identify));
		fragment.captchaButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		fragment.captchaButton.setEnabled(false);
		// Integer division truncates: 59,400 ms left shows 59.
		fragment.captchaButton.setText(millisUntilFinished / 1000L
				+ AppUtil2.getString2(R.string.retry_identify1));
	}
}

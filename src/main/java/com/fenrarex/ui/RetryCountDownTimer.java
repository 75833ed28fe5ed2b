/*
 * Counts down the wait before a new verification code can be requested. It shows the seconds left
 * on identifyTipText and re-enables that view with the retry text when time runs out.
 */
package com.fenrarex.ui;

import android.os.CountDownTimer;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

class RetryCountDownTimer extends CountDownTimer {
    final BoundPhoneNumberActivity activity;

    public RetryCountDownTimer(BoundPhoneNumberActivity boundPhoneNumberActivity, long j, long j2) {
        super(j, j2);
        activity = boundPhoneNumberActivity;
    }

    @Override
    public void onFinish() {
        activity.identifyTipText.setText(AppUtil2.getString2(R.string.retry_identify));
        activity.identifyTipText.setEnabled(true);
    }

    @Override
    public void onTick(long j) {
        activity.identifyTipText.setEnabled(false);
        // j is the remaining time in milliseconds, and integer division drops the fraction, so
        // 59,800 ms shows 59.
        activity.identifyTipText.setText(String.valueOf(j / 1000) + AppUtil2.getString2(R.string.retry_identify1));
    }
}

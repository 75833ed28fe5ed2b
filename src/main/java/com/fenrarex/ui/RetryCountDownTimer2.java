/*
 * Counts down the wait before a new verification code can be requested. registIdentifyText is
 * disabled and shows the seconds left on each tick, then is enabled again with the retry text when
 * the timer finishes.
 */
package com.fenrarex.ui;

import android.os.CountDownTimer;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

class RetryCountDownTimer2 extends CountDownTimer {

    final VerifyPhoneNumberActivity activity;
    /**
     * @param millisInFuture
     * @param countDownInterval
     */
    public RetryCountDownTimer2(VerifyPhoneNumberActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.registIdentifyText.setText(AppUtil2
                .getString2(R.string.retry_identify));
        activity.registIdentifyText.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.registIdentifyText.setEnabled(false);
        // Seconds use integer division, so 59,500 ms left shows 59 followed by the retry_identify1
        // text.
        activity.registIdentifyText.setText((millisUntilFinished / 1000) + AppUtil2
                .getString2(R.string.retry_identify1));
    }
    
}

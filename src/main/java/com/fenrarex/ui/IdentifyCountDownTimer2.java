/*
 * Drives the verification-code button on the registration screen. Each tick disables the
 * activity's identifyTV and shows the remaining whole seconds. On finish it restores the retry
 * text and re-enables the button.
 */
package com.fenrarex.ui;

import android.os.CountDownTimer;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

class IdentifyCountDownTimer2 extends CountDownTimer {
    final RegistActivity activity;

    public IdentifyCountDownTimer2(RegistActivity registActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = registActivity;
    }

    @Override
    public void onFinish() {
        activity.identifyTV.setText(AppUtil2.getString2(R.string.retry_identify));
        activity.identifyTV.setEnabled(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {

        activity.identifyTV.setEnabled(false);
        // Integer division truncates, e.g. 59 999 ms shows "59" followed by the suffix string.
        activity.identifyTV.setText(millisUntilFinished / 1000 + AppUtil2.getString2(R.string.retry_identify1));

    }
}

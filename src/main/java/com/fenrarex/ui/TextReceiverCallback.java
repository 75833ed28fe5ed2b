/*
 * Puts a verification code delivered through CodeListener into the activity's identifyEdit field,
 * replacing whatever text was there.
 */
package com.fenrarex.ui;

import com.zx.traveler.receiver.CodeListener;
import com.zx.traveler.util.AppLog;

class TextReceiverCallback implements CodeListener {
    final BoundPhoneNumberActivity activity;

    TextReceiverCallback(BoundPhoneNumberActivity boundPhoneNumberActivity) {
        activity = boundPhoneNumberActivity;
    }

    @Override
    public void onCodeReceived(String str) {
        AppLog.error("BoundPhoneNumberActivity", "onStart onReceived");
        activity.identifyEdit.setText(str);
    }
}

/*
 * Writes the code delivered to onCodeReceived into VerifyPhoneNumberActivity's registIdentifyEdit
 * field, replacing any text already there.
 */
package com.fenrarex.ui;

import com.zx.traveler.receiver.CodeListener;
import com.zx.traveler.util.AppLog;

class SmsCodeListener implements CodeListener {
    final VerifyPhoneNumberActivity activity;

    SmsCodeListener(VerifyPhoneNumberActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        AppLog.error(activity.TAG, "onStart onReceived");
        activity.registIdentifyEdit.setText(code);
    }
}

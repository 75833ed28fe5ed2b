/*
 * Receives a verification code from the CodeListener source and writes it into the registration
 * screen's code field.
 */
package com.fenrarex.ui;

import com.zx.traveler.receiver.CodeListener;
import com.zx.traveler.util.AppLog;

class ReceivedTextListener implements CodeListener {
    final RegistActivity activity;

    ReceivedTextListener(RegistActivity registActivity) {
        this.activity = registActivity;
    }

    @Override
    public void onCodeReceived(String code) {
        AppLog.error(activity.logTag, "onStart onReceived");
        activity.identifyEdit.setText(code);
    }
}

/*
 * Receives a code through CodeListener and writes it into activity.identifyEdit, where
 * PasswordTextWatcher reads it as the verification code. The log line is only a trace.
 */
package com.fenrarex.ui;

import com.zx.traveler.receiver.CodeListener;
import com.zx.traveler.util.AppLog;

class ReceivedTextCallback implements CodeListener {
	final PayPwdTimesActivity activity;

	ReceivedTextCallback(PayPwdTimesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeReceived(String code) {
		AppLog.error("PayPwdTimesActivity", "onStart onReceived");
		activity.identifyEdit.setText(code);
	}
}

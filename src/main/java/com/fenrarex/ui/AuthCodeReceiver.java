/*
 * Receives a code through the CodeListener callback, logs it, and writes it straight into the
 * forget-password activity's code input field.
 */
package com.fenrarex.ui;

import com.zx.traveler.receiver.CodeListener;
import com.zx.traveler.util.AppLog;

class AuthCodeReceiver implements CodeListener {
	final ForgetPasswordActivity activity;

	AuthCodeReceiver(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	// 收到验证码,自动填充
	@Override
	public void onCodeReceived(String message) {
		AppLog.error(activity.logTag, "onStart onReceived");
		activity.identifyInput.setText(message);
	}

}

/*
 * Fills the verification code field with the message delivered through CodeListener, logging its
 * arrival at error level first.
 */
package com.fenrarex.ui;

import com.zx.traveler.receiver.CodeListener;
import com.zx.traveler.util.AppLog;

class PhoneNumberReceiver implements CodeListener {
	final ModifyPhoneNumberActivity activity;
	
	PhoneNumberReceiver(ModifyPhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeReceived(String message) {
		AppLog.error(activity.logTag, "onStart onReceived");
		activity.identifyEditText.setText(message);
	}

}

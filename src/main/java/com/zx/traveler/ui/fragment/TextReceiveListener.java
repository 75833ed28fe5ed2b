/*
 * Fills LoginCodeFragment.captchaEdit with each code passed to onCodeReceived, replacing any text
 * already there.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.receiver.CodeListener;
import com.zx.traveler.util.AppLog;

class TextReceiveListener implements CodeListener {

	final LoginCodeFragment fragment;

	TextReceiveListener(LoginCodeFragment mloginCodeFragments) {
		this.fragment = mloginCodeFragments;
	}

	@Override
	public void onCodeReceived(String authcode) {

		AppLog.error(fragment.TAG, "onStart onReceived");
		fragment.captchaEdit.setText(authcode);

	}


}

/*
 * Requests a verification code for a phone number on the phone binding screen. doInBackground
 * records the number as the activity's lastPhone, then posts it with flag 4 and the token. On a
 * 200 reply, onSuccess restores normal phone field styling and calls checkPhoneRegistered.
 * Otherwise it stops the running countdown and shows the reason.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.graphics.Color;

import com.zx.traveler.R;
import com.zx.traveler.bean.ReceiveAuthCodeBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class ReceiveAuthCodeTask extends BackgroundTask {

	@Override
	public void onSuccess() {
		if (authCodeBean != null) {
			if (authCodeBean.getStatus() == 200) {
				activity.phoneEdit.setBackgroundResource(R.drawable.line_shap);
				activity.phoneEdit.setTextColor(Color.BLACK);
				activity.checkPhoneRegistered();
			} else {
				// The countdown is reset only if a request is in progress and a timer exists. The
				// timer is cancelled, requesting is cleared, and onFinish is then called directly
				// so the end-of-countdown handling runs at once.
				if (activity.requesting && activity.countDownTimer != null) {
					activity.countDownTimer.cancel();
					activity.requesting = false;
					activity.countDownTimer.onFinish();
				}
				AppUtil2.showToast(authCodeBean.getMessage(), activity.getApplicationContext());
			}
		} else {
			// A null reply, including the null left by a thrown exception, gets the same countdown
			// reset and a server-busy toast.
			if (activity.requesting && activity.countDownTimer != null) {
				activity.countDownTimer.cancel();
				activity.requesting = false;
				activity.countDownTimer.onFinish();
			}
			AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
		}

	}

	@Override
	public void doInBackground() {
		// lastPhone is recorded before the request is sent, so it holds this number even if the
		// request fails.
		activity.lastPhone = phoneNumber;
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("billId", phoneNumber);
		contentMap.put("flag", "4");
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("inCode", "40010");
		jsonMap.put("tokenId", AppConfig.tokenId);
		jsonMap.put("content", contentMap);
		try {
			String josnBody = HttpManager.postJson(activity, jsonMap);
			authCodeBean = HttpManager.parseBean(josnBody,
					ReceiveAuthCodeBean.class);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	ReceiveAuthCodeTask(
			BoundPhoneNumberActivity boundphonenumberactivity, Context context, String s) {
		super(context);
		activity = boundphonenumberactivity;
		phoneNumber = s;
	}
	private ReceiveAuthCodeBean authCodeBean;
	private final String phoneNumber;
	final BoundPhoneNumberActivity activity;
}

/*
 * Requests a verification code for a phone number in the background, then reacts to the server
 * status. doInBackground takes the number from the editable input when the activity came from
 * login, or from the read-only label otherwise, stores it in the activity's lastPhoneNumber and
 * posts an inCode 40010 request. onSuccess then reads the parsed response. A null response, and
 * any status other than 200, 403 and 505, stops the activity's countdown and re-enables the
 * request button.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.ReceiveAuthCodeBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class AuthCodeTask extends BackgroundTask {
	private ReceiveAuthCodeBean response;

	final ForgetPasswordActivity activity;

	AuthCodeTask(ForgetPasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				// 成功时不做处理
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// Statuses 403 and 505 send the user to the login screen and leave the countdown
				// running.
				Intent intent = new Intent(activity.getApplicationContext(),
						LoginActivity.class);
				activity.startActivity(intent);
			} else {
				// onFinish is called by hand after cancel because a cancelled CountDownTimer does
				// not call it itself; this restores the retry label and re-enables the button.
				if (activity.identifyRequested && activity.countDownTimer != null) {// 如果是重新领取就取消
					activity.countDownTimer.cancel();
					activity.identifyRequested = false;
					activity.countDownTimer.onFinish();
				}
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							activity.getApplicationContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error,
							activity.getApplicationContext());
				}
			}
		} else {
			if (activity.identifyRequested && activity.countDownTimer != null) {// 如果是重新领取就取消
				activity.countDownTimer.cancel();
				activity.identifyRequested = false;
				activity.countDownTimer.onFinish();
			}
			AppUtil2.showToast(R.string.server_busy,
					activity.getApplicationContext());
		}
	}

	@Override
	public void doInBackground() {
		// 客户手机号
		String phoneNumber = null;
		if (activity.fromLogin) {// 如果是登录忘记密码，则从输入框中取手机号
			phoneNumber = activity.phoneNumberInput.getText()
					.toString().trim();
			// Returning here skips the request and leaves response null.
			if (!ValidateUtil.isElevenDigits(phoneNumber)) {
				activity.highlightError(activity.phoneNumberInput);
				AppUtil2.showToast(R.string.error_phone_number,
						activity.getApplicationContext());
				return;
			}
		} else {
			phoneNumber = activity.phoneNumberLabel.getText().toString().trim();
		}
		activity.lastPhoneNumber = phoneNumber;

		Map<String, Object> _current = new HashMap<String, Object>();
		_current.put("billId", phoneNumber);
		_current.put("flag", "2");

		Map<String, Object> requestContent = new HashMap<String, Object>();
		requestContent.put("inCode", "40010");
		requestContent.put("tokenId", AppConfig.tokenId);
		requestContent.put("content", _current);

		try {
			// Any exception from posting or parsing is swallowed and leaves response null, which
			// onSuccess handles in its else branch.
			String resp = HttpManager.postJson(activity, requestContent);
			response = HttpManager.parseBean(resp, ReceiveAuthCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Requests an SMS verification code for a phone number and, when the request fails, rolls back the
 * countdown that LoginCodeFragment started on the tap. doInBackground posts the request and stores
 * the parsed reply in response. onSuccess then reads that field, so it relies on doInBackground
 * having run first. A failed post or an unparsable body leaves response null, and onSuccess treats
 * that as a busy server.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.ReceiveAuthCodeBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class CaptchaTask extends BackgroundTask{

	private final String phone;
	private ReceiveAuthCodeBean response;
	final LoginCodeFragment owner;

	CaptchaTask(LoginCodeFragment owner, Context context, String phone) {
		super(context);
		this.owner = owner;
		this.phone = phone;
	}

	@Override
	public void onSuccess() {
		// Status 200 does nothing here, so the countdown keeps running. Every other status, and a
		// null response, stops it and shows a toast.
		if (response != null) {
			if (response.getStatus() != 200) {
				//取消CountDownTimer，使   是否取得验证码   复位
				if (owner.captchaRunning && owner.countDownTimer != null) {
					owner.countDownTimer.cancel();
					owner.captchaRunning = false;
					owner.countDownTimer.onFinish();
				}
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			}
		} else { // 后台异常
			if (owner.captchaRunning && owner.countDownTimer != null) {
				owner.countDownTimer.cancel();
				owner.captchaRunning = false;
				owner.countDownTimer.onFinish();
			}
			AppUtil2.showToast(R.string.server_busy,
					AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("billId", phone);
		data.put("flag","17");
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("inCode", "40010");
		content.put("tokenId", AppConfig.tokenId);
		content.put("content", data);
		try {
			String responsebody = HttpManager.postJson(owner.getActivity(),
					content);
			response = HttpManager.parseBean(responsebody,
					ReceiveAuthCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

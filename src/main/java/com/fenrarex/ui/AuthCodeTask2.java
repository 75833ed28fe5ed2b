/*
 * Posts an inCode 40010 request with flag 3 and the stored user phone as billId, and parses the
 * reply into a ReceiveAuthCodeBean. doInBackground fills authCodeResult. onSuccess runs afterwards
 * and reads it, so a failed post or parse leaves it null.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.ReceiveAuthCodeBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class AuthCodeTask2 extends BackgroundTask {

	private ReceiveAuthCodeBean authCodeResult;
	final PayPwdTimesActivity activity;

	AuthCodeTask2(PayPwdTimesActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (authCodeResult != null) {
			authCodeResult.getStatus();
		}
	}

	@Override
	public void doInBackground() {
		// Every task in this package posts the same envelope: inCode, tokenId and a nested content
		// map holding the request fields.
		Map<String, Object> testcontent = new HashMap<String, Object>();
		testcontent.put("billId", AppConfig.userPhone);
		testcontent.put("flag", "3");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "40010");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", testcontent);
		try {
			String josnBody = HttpManager.postJson(activity,
					map);
			authCodeResult = HttpManager.parseBean(josnBody,
					ReceiveAuthCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

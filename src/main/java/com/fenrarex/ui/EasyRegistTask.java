/*
 * Sends a quick registration request for the bank card on the binding screen, using the relSeq
 * from the activity's bankInfo and the user id. doInBackground parses the reply, and
 * onTaskFinished reads it. On success it shows the server's info text, sets the echo flag to no
 * and closes the screen. A 501 reply shows the server message, while a 500 reply and a missing
 * reply show fixed error strings.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.HashMap;
import java.util.Map;

class EasyRegistTask extends ProgressTask {
	@Override
	public void onTaskFinished() {
		if (registBean != null) {
			// Status codes other than 200, 500 and 501 give no feedback and keep the screen open.
			if (registBean.getStatus() == 200) {
				AppUtil2.showToast(registBean.getContent().getInfo(), activity.getApplicationContext());
				AppConfig.echoFlagDefault = AppConfig.flagNo;
				activity.finish();
			} else if (registBean.getStatus() == 501) {
				AppUtil2.showToast(registBean.getMessage(), activity.getApplicationContext());
			} else if (registBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
			}
		} else AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
	}

	@Override
	public String getLoadingMessage() {
		return activity.getString(R.string.easy_regist);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("relSeq", activity.bankInfo.getRelSeq());
		contentMap.put("userId", AppConfig.userId);
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("inCode", "60007");
		jsonMap.put("tokenId", AppConfig.tokenId);
		jsonMap.put("content", contentMap);
		Log.e(activity.logTag, "map2:" + contentMap);
		try {
			String josnBody = HttpManager.postJson(activity, jsonMap);
			registBean = HttpManager.parseBean(josnBody, RegistBean.class);
		} catch (Exception exception) {
			// An exception leaves registBean null, so the user sees the server-busy toast.
			exception.printStackTrace();
		}
	}

	EasyRegistTask(BoundBankCardActivity boundbankcardactivity, Activity activity1) {
		super(activity1);
		activity = boundbankcardactivity;
	}

	private RegistBean registBean;
	final BoundBankCardActivity activity;
}

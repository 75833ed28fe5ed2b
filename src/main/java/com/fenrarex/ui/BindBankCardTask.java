/*
 * Sends the bank card binding request and handles the server's reply while a progress message is
 * shown. doInBackground puts the user id, token, card fields and the activity's province and city
 * into a JSON body, and parses the reply into registBean. onTaskFinished then reads registBean
 * and, depending on the status code, shows a toast, re-runs push setup, or closes the screen.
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
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class BindBankCardTask extends ProgressTask {
	@Override
	public void onTaskFinished() {
		// registBean stays null when posting or parsing throws, and that case ends in the
		// server-busy toast.
		if (registBean != null) {
			// A 200 reply with content sets the echo flag to yes and resets the activity's bank
			// card state before the screen closes. A 200 reply without content does nothing.
			// Status codes other than those listed here show nothing.
			if (registBean.getStatus() == 200) {
				if (registBean.getContent() != null) {
					AppConfig.echoFlagDefault = AppConfig.flagYes;
					AppUtil2.showToast(registBean.getContent().getInfo(), activity.getApplicationContext());
					BoundBankCardActivity.resetBankCardState();
					activity.finish();
				}
			} else if (registBean.getStatus() == 403 || registBean.getStatus() == 505) {
				// For 403 and 505 the push setup runs again with the application context, and no
				// toast is shown.
				PushInitializer.init(AppUtil2.getContext());
			} else if (registBean.getStatus() == 501) {
				AppUtil2.showToast(registBean.getMessage(), AppUtil2.getContext());
			} else if (registBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
	}

	@Override
	public String getLoadingMessage() {
		return activity.getString(R.string.bound_bank);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("userId", AppConfig.userId);
		contentMap.put("bankId", bankId);
		contentMap.put("bankName", bankName);
		contentMap.put("acctName", acctName);
		contentMap.put("acctNo", acctNo);
		contentMap.put("provinceName", activity.provinceName);
		contentMap.put("cityName", activity.cityName);
		contentMap.put("billId", billId);
		contentMap.put("identification", identification);
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("inCode", "60005");
		jsonMap.put("tokenId", AppConfig.tokenId);
		jsonMap.put("content", contentMap);
		// Only the key names are logged, not the card values.
		Log.e(activity.logTag, "map2:" + contentMap.keySet().toString());
		try {
			String josnBody = HttpManager.postJson(activity, jsonMap);
			registBean = HttpManager.parseBean(josnBody, RegistBean.class);
			Log.e(activity.logTag, "josnBody：" + josnBody);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * The six strings map in order to bankId, bankName, acctName, acctNo, billId and
	 * identification; activity1 is the context passed to ProgressTask.
	 */
	BindBankCardTask(BoundBankCardActivity boundbankcardactivity, Activity activity1, String s, String s1, String s2, String s3, String s4, String s5) {
		super(activity1);
		activity = boundbankcardactivity;
		bankId = s;
		bankName = s1;
		acctName = s2;
		acctNo = s3;
		billId = s4;
		identification = s5;
	}

	private RegistBean registBean;
	private final String bankId;
	private final String bankName;
	private final String acctName;
	private final String acctNo;
	private final String billId;
	private final String identification;
	final BoundBankCardActivity activity;
}

/*
 * Queries the server for the user's offline-payment information (inCode 100011) with user id,
 * phone, login type 2 and device details, and stores the parsed PayforOutLineBean for onSuccess. A
 * null result, including when the request throws, produces a server-busy toast; any parsed
 * response shows no message.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Build;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayforOutLineBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 线下查询
 */
 class PayOutlineQueryTask extends BackgroundTask {
	private PayforOutLineBean payOutlineResult;
	
	final SystemSetActivity activity;
	PayOutlineQueryTask(SystemSetActivity activity, Context context) {
		super(context);
		this.activity=activity;
	}

	@Override
	public void onSuccess() {
		// payOutlineResult stays null when doInBackground caught an exception or parsing gave
		// null.
		if (payOutlineResult != null) {
			if (payOutlineResult.getStatus() == 200 && payOutlineResult.getContent()!=null) {
				"Y".equals(payOutlineResult.getContent().getInfo());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2
					.getContext());
		}

	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("billId", AppConfig.userPhone);
		content.put("loginType", "2");
		content.put("appVerNo", AppInfo.getVersionName(AppUtil2.getContext()));
		content.put("appOsVer", Build.VERSION.RELEASE);
		content.put("mobileType", Build.MODEL);
		content.put("mobileBrand", Build.BRAND);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "100011");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		// Exceptions are printed only; onSuccess then sees the null result.
		try {
			this.payOutlineResult = HttpManager.parseResponse(HttpManager
					.postJson(this.activity, map), PayforOutLineBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

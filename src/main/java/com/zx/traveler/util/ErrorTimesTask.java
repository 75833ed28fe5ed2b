/*
 * Background request that fetches a password error count for the current user. doInBackground
 * posts the user id, the token and request code 50054 through HttpManager, then keeps the parsed
 * reply. onSuccess copies the count from that reply into both DialogUtil.counter and
 * AppConfig.errorTimes.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.content.Context;

import com.zx.traveler.bean.DeterminePawNunBean;
import com.zx.traveler.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

class ErrorTimesTask extends BackgroundTask {
		private DeterminePawNunBean response;
		private final Activity activity;

		ErrorTimesTask(Context context, Activity activity) {
			super(context);
			this.activity = activity;
		}

		@Override
		public void onSuccess() {
			// Only a non-null reply with status 200 and non-null content updates the counters;
			// otherwise they keep their previous values.
			if (response != null && response.getStatus() == 200) {
				if (response.getContent() != null) {
					DialogUtil.counter = response.getContent().getErrPwdNum();
					AppConfig.errorTimes = DialogUtil.counter;
					AppLog.error("DialogUtil", "MyConstants.errorTimes::::::" + AppConfig.errorTimes);
				}
			}
		}

		@Override
		public void doInBackground() {
			Map<String, Object> bodyMap = new HashMap<String, Object>();
			bodyMap.put("userId", AppConfig.userId);
			bodyMap.put("pwdType", 1);

			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("inCode", "50054");
			paramMap.put("tokenId", AppConfig.tokenId);

			paramMap.put("content", bodyMap);

			try {
				String requestString = HttpManager.postJson(activity, paramMap);
				response = HttpManager.parseBean(requestString, DeterminePawNunBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

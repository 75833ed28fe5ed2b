/*
 * Background task that asks the server for app-payment request data and passes it to
 * activity.sendPayRequest. Like UnionPayTask, it builds an amount in fen from the static
 * PaymentActivity.moneyStr and sends the phone number from AppConfig. Failure branches it handles
 * call showPayError.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppPayReqContentBean;
import com.zx.traveler.bean.AppPayReqData;
import com.zx.traveler.bean.WeChatPayBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

/** 与服务器交互，获取请求参数包 */
class WeChatPayTask extends BackgroundTask {

	private WeChatPayBean response;
	final PaymentActivity activity;

	WeChatPayTask(PaymentActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Log.d("PaymentActivity", "response:" + (response == null));
		if (response != null) {
			if (response.status == 200) {
				AppPayReqContentBean content = response.getContent();
				if (content != null) {
					AppPayReqData appPayReqData = content.getAppPayReqData();
					if (appPayReqData != null) {
						AppLog.error("PaymentActivity",
								"appPayReqData:" + appPayReqData.getAppid());
						// Here the flow id comes from appPayReqData rather than from content, and
						// it is stored in the static zeroMoney before the request is sent.
						PaymentActivity.zeroMoney = appPayReqData.getFlowId();
						activity.sendPayRequest(appPayReqData);
					} else {
						activity.showPayError();
					}
				} else {
					activity.showPayError();
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// 403 and 505 only show the error; this task does not re-run PushInitializer.
				activity.showPayError();
			} else if (response.getStatus() == 501) {
				activity.showPayError();
				AppUtil2.showToast(response.getMessage(), activity);
			} else if (response.getStatus() == 500) {
				activity.showPayError();
				AppUtil2.showToast(R.string.server_error, activity);
			}
		} else {
			activity.showPayError();
			AppUtil2.showToast(R.string.server_busy, activity);
		}
	}

	@Override
	public void doInBackground() {
		// 金额，以分为单位
		int moneyInt = (int) Math.round(Double.valueOf(PaymentActivity.moneyStr) * 100);
		AppLog.error("PaymentActivity", "moneyInt:" + moneyInt);
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("phoneNumber", Long.valueOf(AppConfig.userPhone));
		content.put("money", (long) moneyInt);
		// Only the constant 9 is sent, and only when objType is non-blank.
		if (!ValidateUtil.isBlank(activity.objType)) {
			content.put("objType", 9);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60096");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String postJson = HttpManager.postJson(activity, map);
			// If posting or parsing throws, response stays null, and onSuccess then calls
			// showPayError and shows the busy toast.
			response = HttpManager.parseBean(postJson, WeChatPayBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Background task that asks the server for a payment transaction number and starts the UnionPay
 * plug-in with it. doInBackground reads the static PaymentActivity.moneyStr and the phone number
 * from AppConfig. onSuccess stores the returned flow id in the static PaymentActivity.zeroMoney,
 * and each failure branch it handles calls showPayError.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.zx.traveler.R;
import com.zx.traveler.bean.UnionPayBean;
import com.zx.traveler.bean.UnionPayReqContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

/** 与服务器交互，获取请求参数包 */
class UnionPayTask extends BackgroundTask {

	private UnionPayBean response;
	final PaymentActivity activity;

	UnionPayTask(PaymentActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Log.d("PaymentActivity", "response:" + (response == null));
		if (response != null) {
			if (response.status == 200) {
				UnionPayReqContentBean content = response.getContent();
				// tn : 交易流水号
				if (content != null) {
					// zeroMoney is set before the tn check, so it changes even when the missing tn
					// then leads to showPayError.
					PaymentActivity.zeroMoney = content.getFlowId();
					if (content.getTn() != null) {
						UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null,
								null, content.getTn(), "00");
					} else {
						activity.showPayError();
					}
				} else {
					activity.showPayError();
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// Unlike the wallet and balance tasks, 403 and 505 here only report the error and
				// do not re-run PushInitializer.
				activity.showPayError();
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), activity);
				activity.showPayError();
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, activity);
				activity.showPayError();
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, activity);
			activity.showPayError();
		}
	}

	@Override
	public void doInBackground() {
		// 银联支付以分为单位
		int moneyInt = (int) Math.round(Double.valueOf(PaymentActivity.moneyStr) * 100);
		AppLog.error("PaymentActivity", "moneyInt:" + moneyInt);
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("phoneNumber", Long.valueOf(AppConfig.userPhone));
		content.put("money", (long) moneyInt);
		// The constant 9 is sent whenever the activity's objType is non-blank; the field's own
		// value is not forwarded.
		if (!ValidateUtil.isBlank(activity.objType)) {
			content.put("objType", 9);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60091");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			// Exceptions leave response null, and onSuccess then shows the busy toast and
			// showPayError.
			String postJson = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(postJson, UnionPayBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

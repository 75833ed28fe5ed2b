/*
 * Pays order activity.premiumIdValue with the payment password (inCode 140014), then opens
 * CashAdvanceDetailActivity for request code 567 with the result. The caller supplies payCode
 * ready-made, unlike the wallet tasks, which encrypt activity.loadingMessage themselves.
 * doInBackground stores the parsed MaxOrderStateBean. onSuccess first dismisses the activity's
 * progress dialog, then branches on the reply status.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.MaxOrderStateBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

class PayByPwdTask extends BackgroundTask {

	private MaxOrderStateBean payResult;
	final PayPwdTimesActivity activity;
	private final String payMoney;
	private final String password;
	private final String payCode;

	PayByPwdTask(PayPwdTimesActivity activity, Context context, String payMoney, String password,
			String payCode) {
		super(context);
		this.activity = activity;
		this.payMoney = payMoney;
		this.password = password;
		this.payCode = payCode;
	}

	@Override
	public void onSuccess() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (payResult != null) {
			Bundle bundle = new Bundle();
			if (payResult.getStatus() == HttpURLConnection.HTTP_OK) {
				// Only an isOk of "Y" shows the success toast and sets payforState true. Any other
				// value leaves the key out of the bundle, so the detail screen falls back to its
				// own default.
				if ("Y".equals(payResult.getContent().getIsOk())) {
					AppUtil2.showToast("支付成功！", AppUtil2.getContext());
					bundle.putBoolean("payforState", true);
				}
			} else {
				// Statuses 403 and 505 return before navigation. 501 and 500 show a toast, other
				// statuses show nothing, and all of these continue with payforState false.
				if (payResult.getStatus() == 403
						|| payResult.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
					return;
				}
				if (payResult.getStatus() == 501) {
					AppUtil2.showToast(payResult.getMessage(), AppUtil2.getContext());
				} else if (payResult.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				bundle.putBoolean("payforState", false);
			}
			bundle.putString("payMoney", payMoney);
			bundle.putBoolean("isPayforOrder", true);
			IntentUtil.startActivityForResult(activity,
					CashAdvanceDetailActivity.class, 567, bundle);
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> testcontent = new HashMap<String, Object>();
		testcontent.put("userId", AppConfig.userId);
		testcontent.put("orderId", activity.premiumIdValue);
		testcontent.put("password", password);
		// payInfoType is read from the activity when the request is built, not captured in the
		// constructor.
		testcontent.put("payCode", payCode);
		testcontent.put("payInfoType", activity.payInfoType);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "140014");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", testcontent);
		try {
			String josnBody = HttpManager.postJson(activity,
					map);
			payResult = HttpManager.parseBean(josnBody, MaxOrderStateBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

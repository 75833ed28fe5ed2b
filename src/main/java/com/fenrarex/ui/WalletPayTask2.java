/*
 * Pays order activity.premiumIdValue from the user's wallet (inCode 50038), taking the business
 * type from activity.payMode, then opens CashAdvanceDetailActivity for request code 567. The
 * constructor's amount and encrypted password are sent together with activity.loadingMessage,
 * encrypted as payCode. onSuccess dismisses the activity's progress dialog and maps the
 * WalletPayforBean reply onto payforState. A null reply shows only the busy toast.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.WalletPayforBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

class WalletPayTask2 extends BackgroundTask {

	private WalletPayforBean payforResult;
	final PayPwdTimesActivity activity;
	private final String payMoney;
	private final String password;

	WalletPayTask2(PayPwdTimesActivity activity, Context context, String payMoney, String password) {
		super(context);
		this.activity = activity;
		this.payMoney = payMoney;
		this.password = password;
	}

	@Override
	public void onSuccess() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (payforResult != null) {
			Bundle bundle = new Bundle();
			if (payforResult.getStatus() == HttpURLConnection.HTTP_OK
					&& payforResult.getContent() != null) {
				// This toast uses the activity as its context, while the error toasts use
				// AppUtil2.getContext().
				AppUtil2.showToast(payforResult.getContent().getFlag(), activity);
				bundle.putBoolean("payforState", true);
			} else if (payforResult.getStatus() != 403
					&& payforResult.getStatus() != 505) {
				if (payforResult.getStatus() == 501) {
					AppUtil2.showToast(payforResult.getMessage(), AppUtil2.getContext());
				} else if (payforResult.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				bundle.putBoolean("payforState", false);
			} else {
				PushInitializer.init(AppUtil2.getContext());
				return;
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
		testcontent.put("billId", AppConfig.userPhone);
		// The amount is rounded to hundredths and sent as a Double, so "99.99" gives 9999.0. It is
		// parsed outside the try, so non-numeric input throws before posting.
		testcontent.put("payMoney", (double) Math.round(Double.valueOf(payMoney) * 100));
		testcontent.put("businessTypes", activity.payMode);
		testcontent.put("password", password);
		testcontent.put("payCode", Base64Util.encrypt(activity.loadingMessage));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50038");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", testcontent);
		try {
			String josnBody = HttpManager.postJson(activity,
					map);
			payforResult = HttpManager.parseBean(josnBody,
					WalletPayforBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

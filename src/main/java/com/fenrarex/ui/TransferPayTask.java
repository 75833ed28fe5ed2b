/*
 * Transfers wallet money from the logged-in user's phone account to activity.toBillId (inCode
 * 50053), then opens CashAdvanceDetailActivity with the outcome for request code 567.
 * doInBackground combines the constructor's amount and encrypted password with the verification
 * code from activity.loadingMessage. onSuccess dismisses the activity's progress dialog and reads
 * the stored WalletPayforBean.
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

class TransferPayTask extends BackgroundTask {

	private WalletPayforBean walletPayResult;
	final PayPwdTimesActivity activity;
	private final String payMoney;
	private final String password;

	TransferPayTask(PayPwdTimesActivity activity, Context context, String payMoney, String password) {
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
		if (walletPayResult != null) {
			Bundle bundle = new Bundle();
			if (walletPayResult.getStatus() == HttpURLConnection.HTTP_OK
					&& walletPayResult.getContent() != null) {
				// Success needs both status 200 and non-null content, and the toast text is the
				// content's flag field exactly as the server returned it. A 200 reply without
				// content falls to the else branch and counts as a failure with no toast.
				AppUtil2.showToast(walletPayResult.getContent().getFlag(), AppUtil2.getContext());
				bundle.putBoolean("payforState", true);
			} else {
				// Statuses 403 and 505 call PushInitializer.init and return, skipping the detail
				// screen. 501 and 500 show a toast and continue with payforState false.
				if (walletPayResult.getStatus() == 403
						|| walletPayResult.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
					return;
				}
				if (walletPayResult.getStatus() == 501) {
					AppUtil2.showToast(walletPayResult.getMessage(), AppUtil2.getContext());
				} else if (walletPayResult.getStatus() == 500) {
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
		testcontent.put("billId", AppConfig.userPhone);
		testcontent.put("toBillId", activity.toBillId);
		testcontent.put("businessTypes", 7);
		// The amount is rounded to hundredths and sent as a Double, so "0.5" becomes 50.0.
		// Double.valueOf is outside the try, so non-numeric input throws before posting.
		testcontent.put("payMoney", (double) Math.round(Double.valueOf(payMoney) * 100));
		testcontent.put("password", password);
		testcontent.put("payCode", Base64Util.encrypt(activity.loadingMessage));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50053");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", testcontent);
		try {
			String josnBody = HttpManager.postJson(activity,
					map);
			walletPayResult = HttpManager.parseBean(josnBody,
					WalletPayforBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

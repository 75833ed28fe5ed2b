/*
 * Sends the wallet payment from the user's account to the activity's billId and then opens
 * CashAdvanceDetailActivity with payforState, the amount and isPayforOrder, waiting for a result
 * under request code 567. Statuses 403 and 505 re-initialise push and return before any screen
 * opens, and a null response only shows server_busy.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.WalletPayforBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class WalletPayforTask3 extends BackgroundTask {
	final PayActivity activity;
	private final String payMoney;
	private final String password;
	private WalletPayforBean payforResponse;

	WalletPayforTask3(PayActivity activity, Context context, String payMoney, String password) {
		super(context);
		this.activity = activity;
		this.payMoney = payMoney;
		this.password = password;
	}

	@Override
	public void onSuccess() {
		// Closed before the response is checked, so the progress dialog shown when the password
		// was entered goes away on every outcome.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (payforResponse != null) {
			Bundle bundle = new Bundle();
			if (payforResponse.getStatus() == 200) {
				String message = payforResponse.getContent().getFlag();
				AppUtil2.showToast(message, AppUtil2.getContext());
				bundle.putBoolean("payforState", true);
			} else {
				if (payforResponse.getStatus() == 403 || payforResponse.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
					return;
				}
				if (payforResponse.getStatus() == 501) {
					AppUtil2.showToast(payforResponse.getMessage(), AppUtil2.getContext());
				} else if (payforResponse.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				// 501, 500 and any other non-200 status except 403 and 505 end here and still open
				// the detail screen, with payforState false.
				bundle.putBoolean("payforState", false);
			}
			bundle.putString("payMoney", payMoney + "");
			bundle.putBoolean("isPayforOrder", true);
			IntentUtil.startActivityForResult(activity, CashAdvanceDetailActivity.class, 567, bundle);
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", AppConfig.userId);
		param.put("billId", AppConfig.userPhone);// 付款账号
		param.put("toBillId", activity.billId);// 收款账号
		param.put("businessTypes", activity.businessType);
		// The amount string becomes whole cents: "0.29" times 100 is 28.999999999999996 as a
		// double, which Math.round turns into 29, sent as 29.0.
		param.put("payMoney", (double) Math.round(Double.valueOf(payMoney) * 100));// 付款金额(分)
		param.put("password", password);

		Map<String, Object> rs = new HashMap<String, Object>();
		rs.put("inCode", "50053");
		rs.put("tokenId", AppConfig.tokenId);
		rs.put("content", param);
		try {
			String body = HttpManager.postJson(activity, rs);
			payforResponse = HttpManager.parseBean(body, WalletPayforBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Pays an insurance premium from the wallet and opens CashAdvanceDetailActivity with the outcome.
 * doInBackground sends userId, premiumId, the user's phone as billId, the amount in fen and the
 * password, then stores the parsed WalletPayforBean. onSuccess first dismisses the progress dialog
 * that PayPasswordWatcher opened, then builds the extras for the result screen. A null response
 * shows server_busy and opens nothing.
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

class WalletPayTask extends BackgroundTask {
	final BuyInsuranceActivity activity;

	private WalletPayforBean response;

	@Override
	public void onSuccess() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (response != null) {
			Bundle bundle = new Bundle();
			if (response.getStatus() == 200) {
				// On status 200 the toast text is the flag value from the reply's content.
				AppUtil2.showToast(response.getContent().getFlag(), activity);
				bundle.putBoolean("payforState", true);
			} else {
				if (response.getStatus() == 403
						|| response.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
					return;
				} else {
					if (response.getStatus() == 501) {
						AppUtil2.showToast(response.getMessage(),
								AppUtil2.getContext());
					} else if (response.getStatus() == 500) {
						AppUtil2.showToast(R.string.server_error,
								AppUtil2.getContext());
					}
					bundle.putBoolean("payforState", false);
				}
			}
			// payMoney is passed on as the original string, and isPayforOrder is true in every
			// case that reaches this line.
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
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("userId", AppConfig.userId);
		paramsMap.put("premiumId", premiumId);
		// The billId request field is filled from AppConfig.userPhone.
		paramsMap.put("billId", AppConfig.userPhone);
		// For example, "3.456" becomes 345.6 after multiplying by 100 and is rounded to 346.
		double pm = Double.valueOf(payMoney);
		// 金额由元换算为分并四舍五入
		paramsMap.put("premium", Math.round(pm * 100));
		paramsMap.put("password", payPassword);
		Map<String, Object> signMap = new HashMap<>();
		signMap.put("inCode", "50049");
		signMap.put("tokenId", AppConfig.tokenId);
		signMap.put("content", paramsMap);
		try {
			String josnBody = HttpManager.postJson(activity, signMap);
			response = HttpManager.parseBean(josnBody,
					WalletPayforBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private final String premiumId;
	
	private final String payMoney;

	private final String payPassword;

	WalletPayTask(BuyInsuranceActivity delegator, Context context,
			String payMoney, String premiumId, String payPassword) {
		super(context);
		activity = delegator;
		this.payMoney = payMoney;
		this.premiumId = premiumId;
		this.payPassword = payPassword;
	}
}

/*
 * Pays an order from the wallet in the background with the given money and password. On success it
 * shows the outcome and opens CashAdvanceDetailActivity for a result, passing payforState.
 * payforBean is filled by doInBackground and stays null when posting or parsing throws; onSuccess
 * reads it.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.bean.WalletPayforBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.R;

import java.util.HashMap;
import java.util.Map;

class WalletPayforTask extends BackgroundTask {
	private WalletPayforBean payforBean;
	final PayPublicActivity activity;
	private final String money;
	private final String password;

	WalletPayforTask(PayPublicActivity activity, Context context, String money, String password) {
		super(context);
		this.activity = activity;
		this.money = money;
		this.password = password;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("userId", AppConfig.userId);
		reqMap.put("orderId", activity.orderId);
		reqMap.put("billId", AppConfig.userPhone);
		reqMap.put("businessTypes", 1);
		// The money is converted to hundredths and rounded, so "12.34" gives 1234.0. It must parse
		// as a number, because Double.valueOf runs outside the try block.
		reqMap.put("payMoney", (double) Math.round(Double.valueOf(this.money) * 100));
		reqMap.put("password", this.password);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "50038");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", reqMap);
		try {
			String retSrc = HttpManager.postJson(activity, params);
			payforBean = HttpManager.parseBean(retSrc, WalletPayforBean.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		// The progress dialog is closed first on every path, including the 403/505 return and the
		// null-bean toast.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// payforState is true only for status 200 with content. 501, 500 and any other status give
		// false, and the detail screen still opens with request code 567 in each of these cases.
		if (payforBean != null) {
			Bundle bundle = new Bundle();
			if (payforBean.getStatus() == 200 && payforBean.getContent() != null) {
				AppUtil2.showToast(payforBean.getContent().getFlag(), AppUtil2.getContext());
				bundle.putBoolean("payforState", true);
			} else if (payforBean.getStatus() == 403 || payforBean.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
				return;
			} else if (payforBean.getStatus() == 501) {
				AppUtil2.showToast(payforBean.getMessage(), AppUtil2.getContext());
				bundle.putBoolean("payforState", false);
			} else if (payforBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				bundle.putBoolean("payforState", false);
			} else {
				bundle.putBoolean("payforState", false);
			}
			bundle.putString("payMoney", this.money);
			bundle.putBoolean("isPayforOrder", true);
			IntentUtil.startActivityForResult(activity, CashAdvanceDetailActivity.class, 567, bundle);
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}
}

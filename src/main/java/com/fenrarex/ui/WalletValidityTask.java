/*
 * Asks the server whether the user already has a wallet (inCode 50041) and routes
 * PayforOrderActivity based on the answer, while ProgressTask shows the loading string.
 * doInBackground logs the raw reply and parses it into a RegistBean. onTaskFinished dismisses the
 * activity's progress dialog and caches the answer under isWalletValid in
 * PayforOrderActivity.logisticPreferences. It then either starts payment or opens the set-password
 * screen.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

class WalletValidityTask extends ProgressTask {

	private RegistBean registResult;
	final PayforOrderActivity activity;

	WalletValidityTask(PayforOrderActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onTaskFinished() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (registResult != null) {
			if (registResult.getStatus() == HttpURLConnection.HTTP_OK) {
				if (registResult.getContent() != null) {
					// A valid value of 1 stores true and calls startPayment, and 0 stores false
					// and calls openSetPayPassword. Any other value changes neither the preference
					// nor the screen.
					int walletValid = registResult.getContent().getValid();
					SharedPreferences.Editor editor = PayforOrderActivity.logisticPreferences.edit();
					if (walletValid == 1) {//存在钱包
						editor.putBoolean("isWalletValid", true);
						activity.startPayment();
					} else if (walletValid == 0) {
						editor.putBoolean("isWalletValid", false);
						activity.openSetPayPassword();
					}
					// This runs whenever content is non-null, so an unexpected valid value commits
					// an empty edit. commit writes synchronously on the calling thread.
					editor.commit();
				}
			} else if (registResult.getStatus() == 403
					|| registResult.getStatus() == 505) {
				// Statuses other than 403, 505, 501 and 500 end with the dialog dismissed and no
				// message shown.
				PushInitializer.init(AppUtil2.getContext());
				return;
			} else if (registResult.getStatus() == 501) {
				AppUtil2.showToast(registResult.getMessage(), AppUtil2.getContext());
			} else if (registResult.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public String getLoadingMessage() {
		return AppUtil2.getString2(R.string.loading);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> testcontent = new HashMap<String, Object>();
		testcontent.put("userId", AppConfig.userId);
		testcontent.put("billId", AppConfig.userPhone);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50041"); //判断用户是否存在钱包
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", testcontent);
		try {
			String josnBody = HttpManager.postJson(activity,
					map);
			AppLog.debug(PayforOrderActivity.TAG, "josnBody:" + josnBody);
			registResult = HttpManager.parseBean(josnBody, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

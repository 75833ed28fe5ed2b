/*
 * Checks with the server whether the user's wallet is set up and stores the answer under
 * isWalletValid in the activity's shared preferences. A valid wallet goes straight on to
 * submitPayment; an invalid one sends the user to startSetPayPassword. Unlike the BackgroundTask
 * requests here, it extends ProgressTask, does its UI work in onTaskFinished and supplies its own
 * loading text.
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

import java.util.HashMap;
import java.util.Map;

class WalletValidityTask2 extends ProgressTask {
	private RegistBean registResult;
	final PayActivity activity;

	WalletValidityTask2(PayActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("billId", AppConfig.userPhone);
		Map<String, Object> rs = new HashMap<String, Object>();
		rs.put("inCode", "50041");
		rs.put("tokenId", AppConfig.tokenId);
		rs.put("content", content);
		try {
			String josnBody = HttpManager.postJson(activity, rs);
			AppLog.debug(PayActivity.LOG_TAG, "josnBody:" + josnBody);
			registResult = HttpManager.parseBean(josnBody, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTaskFinished() {
		// The activity's own progress dialog is closed first, on every outcome.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (registResult != null) {
			if (registResult.getStatus() == 200) {
				if (registResult.getContent() != null) {
					int isValid = registResult.getContent().getValid();
					SharedPreferences.Editor editor = PayActivity.logisticPreferences.edit();
					// A valid value other than 1 or 0 changes neither the preference nor the flow,
					// though commit still runs.
					if (isValid == 1) {
						editor.putBoolean("isWalletValid", true);
						// The next step starts before commit below writes the flag, so it cannot
						// rely on reading isWalletValid from the preferences.
						activity.submitPayment();
					} else if (isValid == 0) {
						editor.putBoolean("isWalletValid", false);
						activity.startSetPayPassword();
					}
					editor.commit();
				}
			} else if (registResult.getStatus() == 403 || registResult.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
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
}

/*
 * Checks whether the user's wallet is set up and routes accordingly. doInBackground posts the user
 * id and phone number and parses the reply into validResult. onTaskFinished then either opens
 * MyWalletActivity or sends the user to SetPayPasswordActivity, and records the outcome as
 * isWalletValid, the key PaymentHelper.pay reads to choose its path. A missing reply shows the
 * server-busy toast.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.MyWalletActivity;
import com.fenrarex.ui.SetPayPasswordActivity;

import java.util.HashMap;
import java.util.Map;

class PasswordValidTask extends ProgressTask {

	private final Activity activity;
	private RegistBean validResult;
	private SharedPreferences preferences;

	PasswordValidTask(Activity activity, Activity activity2) {
		super(activity);
		this.activity = activity2;
		// The preferences are opened in multi-process mode under a fixed file name, and the
		// isWalletValid flag is written there.
		preferences = activity2.getSharedPreferences(
				"LogisticShareperference",
				Context.MODE_MULTI_PROCESS);
	}

	@Override
	public void onTaskFinished() {
		if (validResult != null) {
			if (validResult.getStatus() == 200
					&& validResult.getContent() != null) {
				// Only 1 and 0 are handled; any other flag opens nothing, and the commit below
				// saves an empty edit.
				int flag = validResult.getContent().getValid();
				SharedPreferences.Editor pe = preferences.edit();
				if (flag == 1) {
					IntentUtil.startActivity(activity, MyWalletActivity.class);
					pe.putBoolean("isWalletValid",
							true);
				} else if (flag == 0) {
					pe.putBoolean("isWalletValid",
							false);
					Intent intent = new Intent(activity,
							SetPayPasswordActivity.class);
					intent.putExtra("oldPayPassword", "");
					intent.putExtra("payPassword", "");
					intent.putExtra("pageTitle", AppUtil2.getString2(R.string.set_pay_password));
					intent.putExtra("passwordTips", AppUtil2.getString2(R.string.set_pay_password));
					// The extras preset the screen for a new password: empty old and new values,
					// the set-pay-password text as both title and tips, and state 0.
					intent.putExtra("currentState", 0);

					intent.putExtra("isChangePayPassword", true);

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}

				pe.commit();
			}
			// This chain is separate from the 200 check above, so a 200 reply passes through it
			// without a match.
			if (validResult.getStatus() == 403
					|| validResult.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());

			} else if (validResult.getStatus() == 501) {
				AppUtil2.showToast(validResult.getMessage(),
						AppUtil2.getContext());
			} else if (validResult.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error,
						AppUtil2.getContext());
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
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("billId", AppConfig.userPhone);
		Map<String, Object> map = new HashMap<String, Object>();

		String inCode = "50041";
		map.put("inCode", inCode);
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);

		try {
			String jsonBody = HttpManager.postJson(activity, map);
			AppLog.debug("PasswordValidUtil", "josnBody:" + jsonBody);
			validResult = HttpManager.parseBean(jsonBody, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

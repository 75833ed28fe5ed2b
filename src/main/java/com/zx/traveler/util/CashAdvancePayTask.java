/*
 * Submits a cash advance payment with the user's pay password, amount and pay code while
 * ProgressTask shows a password-checking message. On a 200 response with the yes flag, it opens
 * CashAdvanceDetailActivity with the amount and finishes the current activity. With another flag
 * it shows the server's error text. The passed dialog is dismissed after every outcome.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.bean.CashAdvanceBean;
import com.fenrarex.ui.CashAdvanceDetailActivity;

import java.util.HashMap;
import java.util.Map;

class CashAdvancePayTask extends ProgressTask {

	private CashAdvanceBean response;
	final PayPasswordWatcher owner;
	private final Activity activity;
	private final String payMoney;
	private final Dialog dialog;
	private final String payPassword;
	private final String payCode;

	CashAdvancePayTask(PayPasswordWatcher owner, Activity owner2, Activity activity, String payMoney,
			Dialog dialog, String payPassword, String payCode) {
		super(owner2);
		this.owner = owner;
		this.activity = activity;
		this.payMoney = payMoney;
		this.dialog = dialog;
		this.payPassword = payPassword;
		this.payCode = payCode;
	}

	@Override
	public void onTaskFinished() {

		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// Any flag other than AppConfig.flagYes counts as a refusal, and getErr
					// supplies the text shown.
					if (response.getContent().getFlag().equals(AppConfig.flagYes)) {

						Intent intent = new Intent(activity, CashAdvanceDetailActivity.class);
						intent.putExtra("payMoney", payMoney);
						activity.startActivity(intent);
						activity.finish();

					} else {

						AppUtil2.showToast(response.getContent().getErr(), AppUtil2.getContext());
					}
				}
			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());

			} else if (response.getStatus() == 501) {

				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {

				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
		// Runs after every branch, including the null-response one, so the dialog is closed
		// whatever the result.
		dialog.dismiss();
	}

	@Override
	public String getLoadingMessage() {
		return AppUtil2.getString2(R.string.checking_password);
	}

	@Override
	public void doInBackground() {

		// amount in cents, rounded to the nearest cent
		int payMoneyInCent = (int) Math.round(Double.valueOf(payMoney) * 100.0);

		Map<String, Object> map2 = new HashMap<String, Object>();
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("userId", AppConfig.userId);
		map3.put("billId", AppConfig.userPhone);
		map3.put("accPwd", payPassword);
		// Example: payMoney "12.34" becomes about 1234.0 after multiplying, which rounds to 1234
		// and is sent as a long; "0.005" rounds to 1.
		map3.put("txnAmt", (long) payMoneyInCent);
		map3.put("payCode", payCode);

		map2.put("inCode", "50066");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map3);

		try {
			String josnBody;

			// Unlike the login-package tasks, the activity rather than the application context is
			// passed to postJson.
			josnBody = HttpManager.postJson(activity, map2);
			response = HttpManager.parseJson(josnBody, CashAdvanceBean.class);
			AppLog.error("DialogUtil", "josnBody:" + josnBody);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}

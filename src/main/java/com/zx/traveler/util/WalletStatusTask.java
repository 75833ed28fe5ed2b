/*
 * Asks the server whether the user's wallet is valid, then either continues payment or opens the
 * set-password screen. doInBackground posts a JSON request and keeps the parsed RegistBean in a
 * field, which onTaskFinished reads afterwards to store the result in prefs and pick the next
 * step.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.SetPayPasswordActivity;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

class WalletStatusTask extends ProgressTask {
	final PaymentHelper paymentHelper;
	private final String token;
	private final SharedPreferences prefs;
	private final Activity activity;
	private RegistBean response;

	WalletStatusTask(PaymentHelper paymentHelper, Activity context,
			SharedPreferences prefs, Activity activity, String token) {
		super(context);
		this.paymentHelper = paymentHelper;
		this.prefs = prefs;
		this.activity = activity;
		this.token = token;
	}

	@Override
	public void doInBackground() {
		// The request nests the user fields under content, next to the shared tokenId and the
		// inCode value.
		Map<String, Object> body = new HashMap<String, Object>();
		Map<String, Object> items = new HashMap<String, Object>();
		body.put("userId", AppConfig.userId);
		body.put("billId", AppConfig.userPhone);
		items.put("inCode", "50041");
		items.put("tokenId", AppConfig.tokenId);
		items.put("content", body);
		try {
			String josnBody = HttpManager.postJson(activity, items);
			response = HttpManager.parseJson(josnBody, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onTaskFinished() {
		if (response != null) {
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				if (response.getContent() != null) {
					int valid = response.getContent().getValid();
					// Values other than 1 or 0 write nothing, and the empty editor is still
					// committed.
					SharedPreferences.Editor editor = prefs.edit();

					if (valid == 1) {
						editor.putBoolean("isWalletValid", true);
						// The token given to the constructor is used only here; the request itself
						// sends AppConfig.tokenId.
						paymentHelper.validateAmountAndPay(activity, token);
					} else if (valid == 0) {
						editor.putBoolean("isWalletValid", false);
						goSetPayPassword();
					}
					editor.commit();
				}
			} else if (response.getStatus() == HttpURLConnection.HTTP_FORBIDDEN
					|| response.getStatus() == HttpURLConnection.HTTP_VERSION) {
				// Status 403 or HTTP_VERSION reinitialises push; a status one above 500 shows the
				// server's own message, 500 shows a generic error, and any other status does
				// nothing.
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == HttpURLConnection.HTTP_INTERNAL_ERROR + 1) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == HttpURLConnection.HTTP_INTERNAL_ERROR) {

				AppUtil2.showToast(R.string.server_error, AppUtil2
						.getContext());

			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public String getLoadingMessage() {
		return AppUtil2.getString2(R.string.loading);
	}

	private void goSetPayPassword() {
		// Starts SetPayPasswordActivity with empty password extras and both flags true; payment
		// does not continue from this path.
		Intent intent = new Intent(activity, SetPayPasswordActivity.class);
		intent.putExtra("payPassword", "");
		intent.putExtra("oldPayPassword", "");
		intent.putExtra("pageTitle", AppUtil2.getString2(R.string.set_pay_password));
		intent.putExtra("passwordTips", AppUtil2.getString2(R.string.set_pay_password));
		intent.putExtra("currentState", 0);
		intent.putExtra("isChangePayPassword", true);
		intent.putExtra("isPayforOrder", true);
		activity.startActivity(intent);
	}
}

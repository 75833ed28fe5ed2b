/*
 * Sends a cash transfer (inCode 160019) from the logged-in user's phone to activity.receivePhone,
 * then opens CashAdvanceDetailActivity with the outcome. doInBackground builds the payload from
 * the constructor's amount and password plus the verification code in activity.loadingMessage, and
 * stores the parsed CommentBean. onSuccess runs afterwards and dismisses the activity's progress
 * dialog. It then turns the reply into activity.needGuarantee, which it also passes on as
 * payforState. A null reply shows only a busy toast and navigates nowhere.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommentBean;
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

class CashTransferTask extends BackgroundTask {

	private CommentBean commentResult;
	final PayPwdTimesActivity activity;
	private final String payMoney;
	private final String password;

	CashTransferTask(PayPwdTimesActivity activity, Context context, String payMoney, String password) {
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
		if (commentResult != null) {
			Bundle bundle = new Bundle();
			if (commentResult.getStatus() == HttpURLConnection.HTTP_OK) {
				if (commentResult.getContent() != null) {
					// An isOk value matching AppConfig.flagYes sets needGuarantee true. A 200
					// reply with null content keeps the previous needGuarantee value and still
					// navigates.
					if (commentResult.getContent().getIsOk()
							.equals(AppConfig.flagYes)) {
						activity.needGuarantee = true;
					} else {
						activity.needGuarantee = false;
					}
				}
			} else {
				// Statuses 403 and 505 call PushInitializer.init and return before navigation, so
				// no detail screen opens and GuaranteeFreeActivity stays open. Status 501 shows
				// the server message and 500 a generic error. Any other status navigates with
				// payforState false and no toast.
				if (commentResult.getStatus() == 403
						|| commentResult.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
					activity.needGuarantee = false;
					return;
				}
				if (commentResult.getStatus() == 501) {
					AppUtil2.showToast(commentResult.getMessage(), AppUtil2.getContext());
				} else if (commentResult.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				activity.needGuarantee = false;
			}
			bundle.putBoolean("payforState", activity.needGuarantee);
			bundle.putString("payMoney", payMoney);
			bundle.putBoolean("isPayforOrder", true);
			bundle.putString("paymentMethodStr",
					AppUtil2.getString2(R.string.advance_payment));
			IntentUtil.startActivityForResult(activity,
					CashAdvanceDetailActivity.class, 567, bundle);
			// Runs after startActivityForResult and closes GuaranteeFreeActivity through the
			// activity's static helper. Request code 567 is the same one the other payment tasks
			// use for this detail screen.
			PayPwdTimesActivity.finishActivity(GuaranteeFreeActivity.class);
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> testcontent = new HashMap<String, Object>();
		testcontent.put("userId", AppConfig.userId);
		testcontent.put("payPhone", AppConfig.userPhone);
		testcontent.put("receivePhone", activity.receivePhone);
		// The amount is sent in hundredths, rounded rather than truncated and boxed as a Double,
		// so "12.34" becomes 1234.0. This line is outside the try, so a non-numeric payMoney
		// throws NumberFormatException before any request is sent.
		testcontent.put("account", (double) Math.round(Double.valueOf(payMoney) * 100));
		testcontent.put("password", password);
		testcontent.put("code", Base64Util.encrypt(activity.loadingMessage));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "160019");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", testcontent);
		try {
			String josnBody = HttpManager.postJson(activity,
					map);
			commentResult = HttpManager.parseBean(josnBody, CommentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

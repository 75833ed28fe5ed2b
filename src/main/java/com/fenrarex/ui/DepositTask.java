/*
 * Requests the deposit amount for a margin level in the background, then handles the reply on
 * completion. doInBackground posts a map with userId, marginLevel and tokenId through HttpManager
 * and keeps the parsed AashDepositBean. onSuccess branches on its status, and on 200 with a
 * non-blank amount hands the value to the activity's payment dialog.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.AashDepositBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class DepositTask extends BackgroundTask {
	final AashDepositActivity activity;

	private AashDepositBean result;
	private final String marginLevel;

	DepositTask(AashDepositActivity activity, Context ctx, String marginLevel) {
		super(ctx);
		this.activity = activity;
		this.marginLevel = marginLevel;
	}

	@Override
	public void onSuccess() {
		// A failed request leaves result null, and then nothing is shown.
		if (result != null) {
			if (result.getStatus() == 200) {
				if (result.getContent() != null && !ValidateUtil.isBlank(result.getContent().getAmount())) {
					String amount = result.getContent().getAmount();
					// The server returns the amount in cents
					activity.depositAmount = Double.parseDouble(amount) / 100;
					// Double concatenation always carries a decimal part, so a reply of "5000"
					// gives 50.0 and the text "50.0".
					String amountStr = activity.depositAmount + "";
					activity.showPaymentDialog(activity.depositAmount, amountStr);
				}
			} else if (result.getStatus() == 403 || result.getStatus() == 505) {
				// Statuses 403 and 505 re-run PushInitializer.init with the application context
				// instead of showing a message.
				PushInitializer.init(AppUtil2.getContext());
			} else if (result.getStatus() == 501) {
				// Status 501 shows the server's own message text.
				AppUtil2.showToast(result.getMessage(), AppUtil2.getContext());
			} else if (result.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("marginLevel", marginLevel);

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("inCode", "160017");
		param.put("tokenId", AppConfig.tokenId);
		param.put("content", content);
		Log.e(activity.logTag, content.toString());
		try {
			// Any exception from posting or parsing is only printed, which leaves result null for
			// onSuccess.
			String resp = HttpManager.postJson(this.activity, param);
			result = HttpManager.parseBean(resp, AashDepositBean.class);
			Log.e(activity.logTag, resp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

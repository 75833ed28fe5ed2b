/*
 * Sends an offline payment request for the activity's order in the background, then reacts to the
 * parsed reply. doInBackground fills outLineBean, which stays null if posting or parsing throws,
 * and onSuccess reads it afterwards.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.PayforOutLineBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.R;

import java.util.HashMap;
import java.util.Map;

class PayforOutLineTask extends BackgroundTask {
	private PayforOutLineBean outLineBean;
	final PayPublicActivity activity;
	private final String balance;

	PayforOutLineTask(PayPublicActivity activity, Context context, String balance) {
		super(context);
		this.activity = activity;
		this.balance = balance;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("orderId", activity.orderIdLong);
		reqMap.put("userId", AppConfig.userId);
		// The balance string is converted to hundredths and rounded, so "12.34" gives 1234.0. It
		// must parse as a number, because this line runs before the try block.
		reqMap.put("balance", (double) Math.round(Double.parseDouble(this.balance) * 100));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "60071");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", reqMap);
		try {
			String retSrc = HttpManager.postJson(activity, params);
			outLineBean = HttpManager.parseBean(retSrc, PayforOutLineBean.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		// Status 200 with content shows its info, sets RESULT_CODE_WALLET and finishes. 403 or 505
		// reruns PushInitializer.init. 501 shows the server message and 500 shows server_error.
		// Any other status does nothing, and a null bean shows server_busy.
		if (outLineBean != null) {
			if (outLineBean.getStatus() == 200 && outLineBean.getContent() != null) {
				AppUtil2.showToast(outLineBean.getContent().getInfo(), AppUtil2.getContext());
				activity.setResult(PayPublicActivity.RESULT_CODE_WALLET);
				activity.finish();
			} else if (outLineBean.getStatus() == 403 || outLineBean.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
				return;
			} else if (outLineBean.getStatus() == 501) {
				AppUtil2.showToast(outLineBean.getMessage(), AppUtil2.getContext());
			} else if (outLineBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}
}

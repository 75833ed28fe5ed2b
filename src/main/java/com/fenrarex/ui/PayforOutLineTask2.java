/*
 * Background task that submits an offline payment for the activity's order and closes the payment
 * screen once the server accepts it. doInBackground converts the text amount and posts it, and
 * onSuccess reads the parsed reply. That reply stays null when posting or parsing threw.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayforOutLineBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

//线下支付线程
class PayforOutLineTask2 extends BackgroundTask {
	private final String balance;
	private PayforOutLineBean response;
	final PayforOrderActivity activity;

	PayforOutLineTask2(PayforOrderActivity activity, Context context,
			String payMoney) {
		super(context);
		this.activity = activity;
		this.balance = payMoney;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			// Success needs both status 200 and non-null content; a 200 with no content matches no
			// branch and shows nothing.
			if (response.getStatus() == 200
					&& response.getContent() != null) {
				AppUtil2.showToast(response.getContent().getInfo(),
						AppUtil2.getContext());
				// The result code is set before finish so the calling screen receives
				// RESULT_CODE_WALLET.
				activity.setResult(PayforOrderActivity.RESULT_CODE_WALLET);
				activity.finish();
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(),
						AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error,
						AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("orderId", activity.orderIdLong);
		content.put("userId", AppConfig.userId);
		// The amount is shifted two decimal places, so "12.5" becomes 1250.0. Text that
		// parseDouble cannot read throws NumberFormatException before any request is built.
		content.put("balance", BigDecimal.valueOf(Double.parseDouble(balance))
				.movePointRight(2).doubleValue());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60071");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String postJson = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(postJson,
					PayforOutLineBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Background task that submits an order payment with the entered password and pay type, then opens
 * CashAdvanceDetailActivity for a result with the outcome. doInBackground builds the request from
 * AppConfig session values and activity.orderId, and it stores the parsed reply in response.
 * onSuccess must run after it, because onSuccess first closes the activity's progress dialog and
 * then branches on that reply's status.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.MaxOrderStateBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

// 订单支付线程
class OrderPayStateTask extends BackgroundTask {
	private MaxOrderStateBean response;
	final OrderDetailActivity activity;
	private final String payMoney;
	private final String password;
	private final int payType;

	OrderPayStateTask(OrderDetailActivity activity,
			Context context, String payMoney, String pwd,
			int payType) {
		super(context);
		this.activity = activity;
		this.payMoney = payMoney;
		this.password = pwd;
		this.payType = payType;
	}

	@Override
	public void onSuccess() {
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (response != null) {
			Bundle bunlde = new Bundle();
			if (response.getStatus() == 200) {
				// A 200 reply whose isOk is not "Y" adds no payforState entry, but the detail
				// screen below still opens.
				if ("Y".equals(response.getContent().getIsOk())) {
					AppUtil2.showToast("支付成功！", AppUtil2.getContext());
					bunlde.putBoolean("payforState", true);
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// For 403 and 505 the method returns early, so no detail screen opens and payMoney
				// is never bundled.
				PushInitializer.init(AppUtil2.getContext());
				return;
			} else {
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				}
				// Any other status records failure, including statuses that get no toast, and the
				// detail screen still opens.
				bunlde.putBoolean("payforState", false);
			}
			bunlde.putString("payMoney", payMoney);

			bunlde.putBoolean("isPayforOrder", true);

			IntentUtil.startActivityForResult(activity,
					CashAdvanceDetailActivity.class,
					567, bunlde);
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		// Payment fields are nested under content, while inCode and tokenId sit at the top level
		// of the posted map.
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("orderId", activity.orderId);
		content.put("password", password);
		content.put("payInfoType", payType);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "140014");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String postJson = HttpManager.postJson(activity, map);
			// If postJson or parseBean throws, the exception is only printed and response stays
			// null, which onSuccess reports as server busy.
			response = HttpManager.parseBean(postJson, MaxOrderStateBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Submits an order that links the chosen car source to the activity's goodsId, then handles the
 * reply on the activity. doInBackground posts the request and keeps the parsed bean. onSuccess
 * first closes the progress dialog opened by ConfirmSelectClickListener2. On 200 with SUCESS it
 * opens MyOrderActivity with isDoing set to true and finishes; other statuses are handled the same
 * way as in SendMessageTask.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.SubmitOrderBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class SubmitOrderTask5 extends BackgroundTask {
	private SubmitOrderBean orderResult;
	private final int orderType;

	private final String carSourceId;
	final SelectMyCarSourceActivity activity;

	SubmitOrderTask5(SelectMyCarSourceActivity activity, Context context, int orderType, String carSourceId) {
		super(context);
		this.activity= activity;
		this.orderType = orderType;
		this.carSourceId = carSourceId;
	}

	@Override
	public void onSuccess() {
		// Closed before any outcome, so a failed reply does not leave it showing.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (orderResult != null) {
			if (orderResult.getStatus() == 200 && "SUCESS".equals(orderResult.getMessage())) {
				AppUtil2.showToast("订单已提交", activity);
				Intent intent = new Intent(activity, MyOrderActivity.class);
				intent.putExtra("isDoing", true);
				activity.startActivity(intent);
				activity.finish();
			} else if (orderResult.getStatus() == 403 || orderResult.getStatus() == 505) {
				// Statuses 403 and 505 re-run push initialization, and other unlisted statuses
				// show nothing.
				PushInitializer.init(AppUtil2.getContext());
			} else if (orderResult.getStatus() == 501) {
				AppUtil2.showToast(orderResult.getMessage(), AppUtil2.getContext());
			} else if (orderResult.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			// Also reached when doInBackground caught an exception and left orderResult null.
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("orderType", orderType);
		param.put("carSourceId", carSourceId);
		param.put("userId", AppConfig.userId);
		// goodsId is read from the activity when the request is built, not when the task was
		// created.
		param.put("goodsId", activity.goodsId);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "30005");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", param);
		try {
			String jsonBody = HttpManager.postJson(activity, params);
			AppLog.debug("MyCarSourceActivity", "josnBody:" + jsonBody);
			orderResult = HttpManager.parseResponse(jsonBody, SubmitOrderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Posts request code 60070 with the logged-in user id and one order's id, then reports the outcome
 * on OrderDetailActivity. doInBackground builds the request from AppConfig and keeps the parsed
 * RegistBean. onSuccess runs afterwards and reads that reply.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class OrderMessageTask extends com.zx.traveler.util.BackgroundTask {
	final OrderDetailActivity activity;
	private final com.zx.traveler.bean.OrderDetailContentItemBean orderItem;
	private RegistBean response;

	OrderMessageTask(OrderDetailActivity activity, Context context,
			com.zx.traveler.bean.OrderDetailContentItemBean orderItem) {
		super(context);
		this.activity = activity;
		this.orderItem = orderItem;
	}

	@Override
	public void onSuccess() {

		if (response != null) {
			// On status 200 with content, the server's info text is shown and logged, then the
			// order is reloaded through refreshOrder.
			if (response.getStatus() == 200
					&& response.getContent() != null) {
				final String msgContent = response.getContent().getInfo();
				AppUtil2.showToast(msgContent, activity);
				AppLog.error("OrderDetailActivity", "msgContent------------" + msgContent);
				activity.refreshOrder();
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
				AppLog.error("OrderDetailActivity",
						"msgContent------------" + response.getMessage());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(activity.getString(R.string.server_busy),
					activity);
		}
	}

	@Override
	public void doInBackground() {

		Map<String, Object> map2 = new HashMap<String, Object>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId",
				com.zx.traveler.config.AppConfig.userId);
		map.put("orderId", orderItem.getOrderId());

		map2.put("inCode", "60070");

		map2.put("tokenId",
				com.zx.traveler.config.AppConfig.tokenId);

		map2.put("content", map);
		try {
			String josnBody = HttpManager.postJson(activity, map2);
			response = HttpManager.parseJson(josnBody, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

/*
 * Looks up an order's current position and centres MyLocationActivity on it. doInBackground posts
 * the activity's orderId under inCode 40002 and parses the reply into orderMonitor. On status 200
 * with content, onSuccess passes Nands and Eandw to locateCurrentPosition as latitude and
 * longitude. Status 403 or 505 clears the login state, 501 toasts the server message and 500 a
 * server error. A null bean, left when the post or parse throws, toasts a busy message.
 */
package com.zx.traveler.ui.map;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderMonitorBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单跟踪
 * 
 */
class OrderMonitorTask extends BackgroundTask {

	private OrderMonitorBean orderMonitor;

	final MyLocationActivity activity;

	OrderMonitorTask(MyLocationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// Statuses other than 200, 403, 500, 501 and 505 fall through with no action.
		if (orderMonitor != null) {
			if (orderMonitor.getStatus() == 200) {
				if (orderMonitor.getContent() != null) {

					String longitude = orderMonitor.getContent().getEandw();
					String latitude = orderMonitor.getContent().getNands();

					activity.locateCurrentPosition(latitude, longitude);

				}

			} else if (orderMonitor.getStatus() == 403
					|| orderMonitor.getStatus() == 505) {
				AppConfig.loginState = "";
			} else if (orderMonitor.getStatus() == 501) {
				AppUtil2.showToast(orderMonitor.getMessage(), AppUtil2.getContext());
			} else if (orderMonitor.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {

		Map<String, String> content = new HashMap<String, String>();

		content.put("orderId", String.valueOf(activity.orderId));

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "40002");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, params);
			// The body is logged after parsing, so a parse exception skips the log line.
			orderMonitor = HttpManager.parseBean(josnBody, OrderMonitorBean.class);
			AppLog.error("MyLocationActivity", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

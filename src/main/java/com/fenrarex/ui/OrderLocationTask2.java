/*
 * Fetches an order's monitoring position and opens the map on it. doInBackground posts request
 * code 40002 with the order id and writes the parsed reply straight into activity.orderMonitor.
 * onSuccess then reads that shared field. If the request throws, the field keeps whatever it held
 * before.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderMonitorBean;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class OrderLocationTask2 extends BackgroundTask {
	final OrderDetailActivity activity;
	private final String orderId;

	OrderLocationTask2(OrderDetailActivity activity, Context context,
			String orderId) {
		super(context);
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onSuccess() {
		// Status 200 with content opens MyLocationActivity marked as coming from an order. 403 or
		// 505 re-runs PushInitializer, 501 shows the server message, 500 shows the server-error
		// string, and any other status shows nothing.
		if (activity.orderMonitor != null) {
			if (activity.orderMonitor.getStatus() == 200
					&& activity.orderMonitor.getContent() != null) {
				final String latitude = activity.orderMonitor.getContent()
						.getEandw();
				final String longitude = activity.orderMonitor.getContent()
						.getNands();
				final Intent intent = new Intent(activity,
						MyLocationActivity.class);
				intent.putExtra("isfromOrder", true);
				intent.putExtra("latitude", longitude);
				intent.putExtra("longitude", latitude);
				intent.putExtra("orderId", orderId);
				activity.startActivity(intent);
			} else if (activity.orderMonitor.getStatus() == 403
					|| activity.orderMonitor.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (activity.orderMonitor.getStatus() == 501) {
				AppUtil2.showToast(activity.orderMonitor.getMessage(),
						AppUtil2.getContext());
			} else if (activity.orderMonitor.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(activity.getString(R.string.server_busy),
					activity);
		}
	}

	@Override
	public void doInBackground() {
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", orderId);

		final Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("inCode", "40002");
		parameters.put("tokenId",
				com.zx.traveler.config.AppConfig.tokenId);
		parameters.put("content", map);
		try {
			final String josnBody = HttpManager.postJson(activity, parameters);
			activity.orderMonitor = HttpManager.parseJson(josnBody,
					OrderMonitorBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

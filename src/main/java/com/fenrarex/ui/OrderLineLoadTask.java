/*
 * Background task that loads an order's history of operations and shows it on the activity.
 * doInBackground posts the user id and activity.orderId and stores the parsed reply in
 * activity.orderLineBean. onSuccess reads that field, refills activity.orderLineItems and writes
 * the first entry into two text views. When there is more than one entry, it also attaches an
 * OrderLineAdapter to the list view; error statuses end in a toast or a push reinitialisation.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderDetailOrderLineBean;
import com.zx.traveler.bean.OrderDetailOrderLineContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderLineLoadTask extends BackgroundTask {

	final OrderDetailActivity activity;

	OrderLineLoadTask(OrderDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {

		if (activity.orderLineBean != null) {
			if (activity.orderLineBean.getStatus() == 200 && activity.orderLineBean.getContent() != null) {
				if (activity.orderLineBean.getContent().getNumRows() > 0) {
					List<OrderDetailOrderLineContentItemBean> items = activity.orderLineBean.getContent().getItems();
					// Reverses the server's list in place before copying it, so the header views
					// show the entry the server sent last. For rows A, B, C, the header shows C
					// and the list holds C, B, A.
					Collections.reverse(items);
					// Clearing before addAll replaces the previous contents, so repeated loads do
					// not duplicate entries.
					activity.orderLineItems.clear();
					activity.orderLineItems.addAll(items);
					activity.firstTimeView.setText(activity.orderLineItems.get(0).getOperDate());
					activity.firstInfoView.setText(activity.orderLineItems.get(0).getOperName());
					// With exactly one row, only the two header views are filled. The adapter is
					// set, and setListViewHeight called, only for two or more rows, and the list
					// then still includes the header entry.
					if (activity.orderLineBean.getContent().getNumRows() > 1) {
						activity.orderDetailLoader = new OrderLineAdapter(activity, activity.orderLineItems);
						activity.orderLineListView.setAdapter(activity.orderDetailLoader);
						activity.setListViewHeight(activity.orderLineListView);
					}
				}
			} else if(activity.orderLineBean.getStatus() == 403
					|| activity.orderLineBean.getStatus() == 505){
				// Status 403 or 505 reinitialises push without a message; 501 shows the server's
				// own message, and 500 shows the server_error string.
				PushInitializer.init(AppUtil2.getContext());
			} else if (activity.orderLineBean.getStatus() == 501) {
					AppUtil2.showToast(activity.orderLineBean.getMessage(), AppUtil2.getContext());
			} else if(activity.orderLineBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			// A null orderLineBean, as when no reply has been parsed, shows server_busy.
			AppUtil2.showToast(activity.getString(R.string.server_busy),
					AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", AppConfig.userId);
		map.put("orderId", activity.orderId);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "30010");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		try {
			String josnBody = HttpManager.postJson(activity, map2);
			AppLog.debug("OrderDetailActivity", "josnBody:" + josnBody);
			activity.orderLineBean = HttpManager.parseBean(josnBody, OrderDetailOrderLineBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

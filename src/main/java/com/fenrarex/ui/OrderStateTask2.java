/*
 * Sends an order state change with request code 30002 and applies the reply to
 * OrderDetailActivity. doInBackground reads the activity's pendingType and pendingCount as isAgree
 * and liabilityType, so those must be set before the task starts. onSuccess closes the progress
 * dialog opened by the confirm listeners. On success it also resets pendingType, clears
 * pendingFlag, marks resultChanged and reloads the order.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MaxOrderStateBean;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class OrderStateTask2 extends BackgroundTask {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;
	private final int type;
	private final int orderType;
	private MaxOrderStateBean response;
	/**
	 * Parsed from the order's car source id only while pendingFlag is set and that id is not
	 * empty. A non-numeric id makes Long.parseLong throw NumberFormatException.
	 */
	private Long carSourceId;

	OrderStateTask2(OrderDetailActivity activity, Context context,
			OrderDetailContentItemBean orderItem, int type, int orderType) {
		super(context);
		this.activity = activity;
		this.orderItem = orderItem;
		this.type = type;
		this.orderType = orderType;
	}

	@Override
	public void onSuccess() {
		// Closed before the reply is checked, so the dialog is gone whatever the outcome.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if (response != null) {
			if (response.getStatus() == 200
					&& response.getContent() != null) {
				AppUtil2.showToast(response.getContent().getContent(), activity);
				activity.resultChanged = true;
				activity.pendingType = 0;
				if (activity.pendingFlag) {
					if (!"".equals(orderItem.getCarSourceId())) {
						carSourceId = Long.parseLong(orderItem.getCarSourceId());
					}
					AppLog.error("OrderDetailActivity",
							"isJumpMyGoodsActivity----" + activity.pendingFlag);
					activity.pendingFlag = false;
				}
				activity.refreshOrder();
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				// For status 500, a non-empty error code reloads the order instead of showing the
				// generic server-error toast.
				if (!"".equals(response.getErrorCode())) {
					activity.refreshOrder();
				} else {
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				}
			}
		} else {
			AppUtil2.showToast(
					activity.getString(R.string.server_busy), activity);
		}
	}

	@Override
	public void doInBackground() {
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId",
				com.zx.traveler.config.AppConfig.userId);
		map.put("orderId", orderItem.getOrderId());
		map.put("type", type);
		// isAgree and liabilityType are taken from the activity's fields at send time, not from
		// the constructor.
		map.put("isAgree", activity.pendingType);
		map.put("orderType", orderType);
		map.put("liabilityType", activity.pendingCount);

		final Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "30002");
		map2.put("tokenId",
				com.zx.traveler.config.AppConfig.tokenId);
		map2.put("content", map);
		try {
			final String josnBody = HttpManager.postJson(activity, map2);
			response = HttpManager.parseJson(josnBody,
					MaxOrderStateBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Loads one page of the insurance list for a given type and merges it into BuyInsuranceActivity.
 * doInBackground sends userId, the activity's pageNumber and pageSize, and the type, then stores
 * the parsed InsuranceListBean. onSuccess appends the items and stores hasNext in requesting,
 * which the scroll runnables read. It then sets pageState and calls updateVisibility. pageState 5
 * is used whenever the list has rows, 4 when a successful reply leaves it empty, and 3 when an
 * error leaves it empty.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceListBean;
import com.zx.traveler.bean.InsuranceListContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class InsuranceListTask extends BackgroundTask {
	final BuyInsuranceActivity activity;

	private InsuranceListBean response;

	private final int insuranceType;

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// Set even when this page is empty, so a false hasNext stops further page
					// loads.
					activity.requesting = response.getContent().isHasNext();
					if (response.getContent().getCount() > 0) {
						List<InsuranceListContentItemBean> items = response
								.getContent().getItems();
						if (items != null) {
							// Items are appended to what the list already holds; nothing here
							// clears it.
							activity.insuranceList.addAll(items);
							activity.pageState = 5;
						} else {
							// The state set here is overwritten by the size check below, which
							// decides the final pageState.
							activity.pageState = 4;
							activity.updateVisibility();
						}
					}
					// For example, an empty first page gives the "没有数据！" toast and state 4. An
					// empty later page on a list that already holds 20 rows keeps state 5.
					if (activity.insuranceList.size() == 0) {
						AppUtil2.showToast("没有数据！",
								AppUtil2.getContext());
						activity.pageState = 4;
					} else {
						activity.pageState = 5;
					}
					activity.updateVisibility();
					activity.adapter.notifyDataSetChanged();
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// A 403 or 505 reply reinitialises push and keeps any rows already shown, without
				// a toast.
				PushInitializer.init(activity);
				if (activity.insuranceList.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.updateVisibility();
			} else {
				if (activity.insuranceList.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.updateVisibility();
				// A 501 reply shows the server's own message, and any other status shows
				// server_error.
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							activity.getApplicationContext());
				} else {
					AppUtil2.showToast(R.string.server_error,
							activity.getApplicationContext());
				}
			}
		} else {
			// A null response means the request or the parsing threw; existing rows stay and the
			// server_busy toast appears.
			if (activity.insuranceList.size() == 0) {
				activity.pageState = 3;
			} else {
				activity.pageState = 5;
			}
			AppUtil2.showToast(R.string.server_busy,
					activity.getApplicationContext());
			activity.updateVisibility();
		}

	}

	@Override
	public void doInBackground() {
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("userId", AppConfig.userId);
		paramsMap.put("page", activity.pageNumber);
		paramsMap.put("count", activity.pageSize);
		paramsMap.put("type", insuranceType);
		Map<String, Object> signMap = new HashMap<>();
		signMap.put("inCode", "50046");
		signMap.put("tokenId", AppConfig.tokenId);
		signMap.put("content", paramsMap);
		try {
			String josnBody = HttpManager.postJson(activity, signMap);
			AppLog.debug("BuyInsuranceActivity", "josnBody:" + josnBody);
			response = HttpManager
					.parseBean(josnBody, InsuranceListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	InsuranceListTask(BuyInsuranceActivity delegator, Context context,
			int insuranceType) {
		super(context);
		activity = delegator;
		this.insuranceType = insuranceType;
	}
}

/*
 * Background task that fetches one car source's details for the current user and, when a usable
 * row comes back, shows the activity's empty-car dialog for it. doInBackground posts the request
 * and parses the reply into activity.carDetail. onSuccess reads that same field, so the two
 * methods share data only through the activity.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.CarDetailBean;
import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CarDetailLoadTask2 extends BackgroundTask {

	final OrderDetailActivity activity;
	
	private final String carSourceId;

	CarDetailLoadTask2(OrderDetailActivity activity, Context context,
			String carSourceId) {
		super(context);
		this.activity = activity;
		this.carSourceId = carSourceId;
	}

	@Override
	public void onSuccess() {
		// 处理车源详情结果
		if (activity.carDetail != null && activity.carDetail.getStatus() == 200
				&& activity.carDetail.getContent() != null
				&& activity.carDetail.getContent().getNumRows() > 0) {
			List<CarDetailContentItemBean> items = activity.carDetail.getContent()
					.getItems();
			if (items != null) {
				// Only the first item is used; it is kept in activity.carDetailItem as well as
				// passed to the dialog.
				activity.carDetailItem = items.get(0);
				activity.showEmptyCarDialog(activity, activity.carDetailItem);
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", AppConfig.userId);
		map.put("carSourceId", carSourceId);
		// Outer envelope: the request code under inCode, AppConfig.tokenId, and the parameter map
		// nested under content.
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "50018");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		// Any network or parse exception is printed and swallowed, which leaves activity.carDetail
		// holding whatever value it had before.
		try {
			String josnBody = HttpManager.postJson(activity, map2);
			AppLog.debug("OrderDetailActivity", "josnBody:" + josnBody);
			activity.carDetail = HttpManager.parseBean(josnBody,
					CarDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Fetches one page of the user's frequently used cities and puts it into OftenCityActivity's list.
 * doInBackground reads the activity's currentPage and pageSize to build the request and stores the
 * parsed OftenCityBean. onSuccess then copies the items into activity.items and refreshes the
 * adapter, or shows a toast for error statuses.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.OftenCityBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载常用城市列表
 * 
 */
class OftenCityLoadTask extends BackgroundTask {

	final OftenCityActivity activity;

	OftenCityLoadTask(OftenCityActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	private OftenCityBean cityResponse;

	@Override
	public void onSuccess() {
		if (null != cityResponse) {
			if (cityResponse.getStatus() == 200) { // 返回成功
				List<OftenCityBean.OftenCityContentItemBean> itemList = cityResponse
						.getContent().getItems();
				// pageOffset takes the server's total count on every 200 reply, even when the item
				// list is null.
				activity.pageOffset = cityResponse.getContent().getTotalNum();
				if (null != itemList) {
					// Clearing first replaces the list instead of appending to it, so loading
					// again after an add or delete does not duplicate rows; a null item list keeps
					// the old rows.
					activity.items.clear();
					activity.items.addAll(itemList);
					activity.adapter.notifyDataSetChanged();
				}
			} else if (cityResponse.getStatus() == 403
					|| cityResponse.getStatus() == 505) { // 登陆失效
				// As in the other city tasks, 403 and 505 call PushInitializer.init, 501 and 500
				// show a toast, and any other status shows nothing.
				PushInitializer.init(AppUtil2.getContext());
				return;
			} else if (cityResponse.getStatus() == 501) { // 返回提示信息
				AppUtil2.showToast(cityResponse.getMessage(), AppUtil2
						.getContext());
			} else if (cityResponse.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2
						.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2
					.getContext());
			return;
		}
	}

	@Override
	public void doInBackground() {
		// 获取常用城市列表
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("userId", AppConfig.userId);
		// currentPage and pageSize are read when the request is built, so later changes to them
		// take effect only on the next load.
		contentMap.put("page", activity.currentPage);
		contentMap.put("count", activity.pageSize);
		Map<String, Object> infoMap = new HashMap<String, Object>();
		infoMap.put("inCode", "190026");
		infoMap.put("tokenId", AppConfig.tokenId);
		infoMap.put("content", contentMap);
		try {
			// A failed post or parse leaves cityResponse null, which onSuccess reports as server
			// busy.
			cityResponse = HttpManager.parseBean(HttpManager.postJson(
					activity, infoMap), OftenCityBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

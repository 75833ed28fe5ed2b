/*
 * Queries the user's frequently run cities with inCode 190026, requesting page 1 with up to 100
 * items, both sent as integers. On a 200 reply with items it stores the ids joined by
 * activity.joinOftenCityIds in secondaryAddressIds and shows the city names in tvBetweenAddress.
 * Other statuses show a toast or call PushInitializer.init.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.OftenCityBean;
import com.zx.traveler.bean.OftenCityBean.OftenCityContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询常跑数据
 */
class OftenCityTask extends BackgroundTask {

	private OftenCityBean response;
	int page = 1;
	int pageSize = 100;
	final PublishCarSourceActivity activity;

	OftenCityTask(PublishCarSourceActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {

		if (response != null) {
			if (response.getStatus() == 200) {

				// A 200 reply is expected to carry content; a null or empty item list leaves the
				// views unchanged.
				List<OftenCityContentItemBean> items = response.getContent().getItems();

				if (items != null && items.size() > 0) {
					activity.secondaryAddressIds = activity.joinOftenCityIds(items);
					AppLog.verbose("PublishCarSourceActivity", "oftenAddressIdStr:"
							+ activity.secondaryAddressIds);
					// A single city is shown unconditionally, while several are shown only when
					// lastAddressIdStr is empty.
					if (items.size() == 1) {
						activity.tvBetweenAddress.setText(items.get(0).getRegionName());
					} else {
						StringBuffer sb = new StringBuffer();
						for (OftenCityContentItemBean itemBean : items) {
							String regionName = itemBean.getRegionName();
							sb.append(regionName + "；");
						}
						// Each name is followed by a full-width semicolon and the last one is cut
						// off, so A and B become A；B.
						String cityNames = sb.toString().substring(0,
								sb.toString().length() - 1);
						AppLog.verbose("PublishCarSourceActivity", "cityNames:" + cityNames);
						// 常跑路线
						if ("".equals(PublishCarSourceActivity.carGoodsPreferences.getString(
								"lastAddressIdStr", "")) || PublishCarSourceActivity.carGoodsPreferences.getString(
								"lastAddressIdStr", "") == null) {
							activity.tvBetweenAddress.setText(cityNames);
						}

					}

				}

			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {

				AppUtil2.showToast(response.getMessage(),
						AppUtil2.getContext());
			} else if (response.getStatus() == 500) {

				// Status codes other than those handled here produce no message.
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}

		} else {

			AppUtil2.showToast(R.string.server_busy,
					AppUtil2.getContext());
		}

	}

	@Override
	public void doInBackground() {

		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("page", page);
		content.put("count", pageSize);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "190026");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);

		try {

			String josnBody = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(josnBody, OftenCityBean.class);
			AppLog.verbose("PublishCarSourceActivity", "常跑jsonBody:" + josnBody);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

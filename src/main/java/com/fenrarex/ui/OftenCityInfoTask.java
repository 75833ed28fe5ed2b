/*
 * Submits a frequently used city, given as province and region codes, to the server and reports
 * the reply. doInBackground builds the request and keeps the parsed reply in infoResponse.
 * onSuccess reads that field afterwards, and on status 200 it toasts the returned info text and
 * reloads the list through the activity.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommonInfoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交常用城市（省、区域）并提示返回信息
 * 
 */
class OftenCityInfoTask extends BackgroundTask {

	private final int province;
	private final int region;
	final OftenCityActivity activity;

	OftenCityInfoTask(OftenCityActivity activity, Context context,
			int province, int region) {
		super(context);
		this.activity = activity;
		this.province = province;
		this.region = region;
	}

	private CommonInfoBean infoResponse;

	@Override
	public void onSuccess() {
		if (null != infoResponse) {
			if (infoResponse.getStatus() == 200) { // 返回成功
				// On success the toast text is the server's info value, not a local message.
				String cityName = infoResponse.getContent().getInfo();
				AppUtil2.showToast(cityName, AppUtil2
						.getContext());
				// Reloading right after the toast makes the new city appear in the activity's
				// list.
				activity.loadOftenCities();
			} else if (infoResponse.getStatus() == 403
					|| infoResponse.getStatus() == 505) { // 登陆失效
				// Statuses 403 and 505 only call PushInitializer.init. A 501 shows the server's
				// message, a 500 shows the server_error string, and any other status shows
				// nothing.
				PushInitializer.init(AppUtil2.getContext());
				return;
			} else if (infoResponse.getStatus() == 501) { // 返回提示信息
				AppUtil2.showToast(infoResponse
						.getMessage(), AppUtil2.getContext());
			} else if (infoResponse.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error,
						AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy,
					AppUtil2.getContext());
			return;
		}
	}

	@Override
	public void doInBackground() {
		// 提交常用城市
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("userId", AppConfig.userId);
		// province and region are sent as ints alongside userId under content, and the outer map
		// adds the inCode and the tokenId.
		contentMap.put("province", province);
		contentMap.put("region", region);
		Map<String, Object> infoMap = new HashMap<String, Object>();
		infoMap.put("inCode", "190025");
		infoMap.put("tokenId", AppConfig.tokenId);
		infoMap.put("content", contentMap);
		try {
			// An exception here is printed and leaves infoResponse null, so onSuccess falls
			// through to the server_busy toast.
			infoResponse = HttpManager.parseBean(HttpManager.postJson(
					activity, infoMap), CommonInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

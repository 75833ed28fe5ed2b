/*
 * Deletes one saved city on the server and reports the outcome. doInBackground posts a JSON
 * request holding the user id and city id and stores the parsed CommonInfoBean in a field.
 * onSuccess reads that field, so it sees a result only after doInBackground has run. A status 200
 * reply shows a toast and reloads the city list through the activity.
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
 * 删除常用城市处理
 *
 */
class OftenCityDeleteTask extends BackgroundTask {

	private final long cityId;
	final OftenCityActivity activity;

	OftenCityDeleteTask(OftenCityActivity activity, Context context,
			long cityId) {
		super(context);
		this.activity = activity;
		this.cityId = cityId;
	}

	private CommonInfoBean deleteResponse;

	@Override
	public void onSuccess() {
		// A null response covers both a failed request, whose exception is only printed below, and
		// onSuccess running before doInBackground; both cases show server_busy.
		if (null != deleteResponse) {
			if (deleteResponse.getStatus() == 200) { // 返回成功
				// Status 200 only means the call went through; the info value "Y" is what marks
				// the city as deleted.
				if ("Y".equals(deleteResponse.getContent().getInfo())) { // 删除成功
					AppUtil2.showToast("删除成功!", AppUtil2
							.getContext());
				} else { // 删除失败
					AppUtil2.showToast("删除失败!", AppUtil2
							.getContext());
				}

				// The list is reloaded after either toast, so the screen shows the server's state
				// even when the deletion failed.
				activity.loadOftenCities();
			} else if (deleteResponse.getStatus() == 403
					|| deleteResponse.getStatus() == 505) { // 登陆失效
				// Statuses 403 and 505 call PushInitializer.init and show nothing. Any status
				// other than 200, 403, 500, 501 and 505 is ignored without a message.
				PushInitializer.init(AppUtil2.getContext());
				return;
			} else if (deleteResponse.getStatus() == 501) { // 返回提示信息
				AppUtil2.showToast(deleteResponse.getMessage(),
						AppUtil2.getContext());
			} else if (deleteResponse.getStatus() == 500) {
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
		// 删除常用城市
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("userId", AppConfig.userId);
		// The request body puts userId and the city id under content, and the outer map adds the
		// inCode and the current tokenId.
		contentMap.put("id", cityId);
		Map<String, Object> infoMap = new HashMap<String, Object>();
		infoMap.put("inCode", "190027");
		infoMap.put("tokenId", AppConfig.tokenId);
		infoMap.put("content", contentMap);
		try {
			// Any exception from posting or parsing leaves deleteResponse unset, which onSuccess
			// treats as server busy.
			deleteResponse = HttpManager.parseBean(HttpManager.postJson(
					activity, infoMap), CommonInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Deletes the collected car shown in MyCollectedCarsDetailActivity on the server and, on success,
 * closes that screen with RESULT_OK for the activity that started it. doInBackground builds and
 * sends the request and stores the parsed reply. An exception there is only printed and leaves
 * response null, so onSuccess shows the busy toast.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CollectedCarsSendMsgBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class CarDetailDeleteTask extends BackgroundTask {
	private CollectedCarsSendMsgBean response;
	final MyCollectedCarsDetailActivity activity;
	private final String ctId; // 收藏的车辆ID

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200
					&& "SUCESS".equals(response.getMessage())) {
				AppUtil2.showToast("删除收藏车辆成功", AppUtil2.getContext());
				// The result is set before finish() so that it is delivered when the activity
				// closes. A status of 200 with any other message does nothing.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(activity.getString(R.string.server_busy),
					AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("ctId", ctId);
		Map<String, Object> params = new HashMap<String, Object>();
		// The request has the same shape as the list screen's delete: inCode 60092, the session
		// tokenId, and ctId nested under content.
		params.put("inCode", "60092");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);
		try {
			String jsonString = HttpManager.postJson(activity,
					params);

			response = HttpManager.parseBean(
					jsonString, CollectedCarsSendMsgBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	CarDetailDeleteTask(MyCollectedCarsDetailActivity activity, Context context,
			String ctId) {
		super(context);
		this.activity = activity;
		this.ctId = ctId;
	}
}

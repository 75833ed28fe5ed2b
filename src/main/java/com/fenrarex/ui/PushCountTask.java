/*
 * Background task that sends the activity's handled and in-progress id lists under content keys
 * "2" and "3" with request code "90010". onSuccess does nothing for a 200 reply and runs
 * PushInitializer.init for 403 or 505. A null reply or any other status is ignored.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.BaseResponseBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PushCountTask extends BackgroundTask {
	/**
	 * Set only by doInBackground; it stays null if posting or parsing throws.
	 */
	private BaseResponseBean response;
	final PushInfosListActivity activity;

	PushCountTask(PushInfosListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {

			} else if (response.getStatus() == 403
					|| response.getStatus() == 505)
			{
				PushInitializer.init(AppUtil2.getContext());
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("2", activity.handleIds);
		map.put("3", activity.progressIds);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "90010");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		try {
			String josnBody = HttpManager.postJson(activity,
					map2);

			response = HttpManager.parseBean(josnBody,
					BaseResponseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

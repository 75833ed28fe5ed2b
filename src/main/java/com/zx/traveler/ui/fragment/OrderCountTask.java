/*
 * Fetches the user's order counts and stores the processing count in AppConfig.processCount.
 * doInBackground posts the userId and keeps the parsed MyOrderCountBean, which onSuccess reads
 * afterwards.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.bean.MyOrderCountBean;
import com.zx.traveler.bean.MyOrderCountContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class OrderCountTask extends BackgroundTask {

	private static final String TAG = "RegistStep2Fragment";

	private MyOrderCountBean result;
	final RegistStep2Fragment owner;

	OrderCountTask(RegistStep2Fragment owner, Context context) {
		super(context);
		this.owner = owner;
	}
	@Override
	public void onSuccess() {
		// A null result, a non-200 status or missing content leaves AppConfig.processCount at its
		// previous value.
		if (result != null && result.getStatus() == 200) {
			MyOrderCountContentBean contentBean = result.getContent();
			if (contentBean != null) {
				AppConfig.processCount = contentBean.getProcessCount();
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "50086");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);

		try {
			String json = HttpManager.postJson(owner.getActivity(), params);
			AppLog.debug(TAG, "josnBody:" + json);
			result = HttpManager.parseBean(json, MyOrderCountBean.class);
		} catch (Exception e) {
			// Failures are only printed; result stays null and onSuccess then changes nothing.
			e.printStackTrace();
		}

	}


	}

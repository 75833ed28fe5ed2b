/*
 * Sends the same contact record as RecordPhoneTask, with the same inCode "50059", sourceType 1 and
 * operPage 26, but adds the comeType string given at construction to the content. The reply
 * handling is identical: nothing for 200 or null, push setup for 403 or 505, the server message
 * for 501 and a server-error string for 500. comeType is fixed per task instance, so each recorded
 * contact needs its own task.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.RecordphoneBean;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class RecordPhoneWithComeTypeTask extends BackgroundTask {
	final SearchCarsFragment owner;
	private final SearchAnswerContentItemBean bean;
	private final String comeType;
	private RecordphoneBean response;

	RecordPhoneWithComeTypeTask(SearchCarsFragment owner, Context context,
			SearchAnswerContentItemBean bean, String comeType) {
		super(context);
		this.owner = owner;
		this.bean = bean;
		this.comeType = comeType;
	}

	@Override
	public void onSuccess() {
		// A null response means the post or parse threw in doInBackground; the exception is only
		// printed, so the user sees no message.
		if (this.response != null) {
			if (this.response.getStatus() == 200) {
			} else {
				// Statuses other than 200, 403, 500, 501 and 505 match no branch and show nothing.
				if (this.response.getStatus() == 403
						|| this.response.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
				} else if (this.response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				} else if (this.response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				}
			}
		} else {
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", AppConfig.userId);
		map.put("sourceType", 1);
		map.put("userPhone", AppConfig.userPhone);
		map.put("sourceId", bean.getCarSourceId());
		map.put("linkMan", bean.getBlinkMan());
		map.put("linkPhone", bean.getBlinkPhone());
		// comeType is sent exactly as passed, including null.
		map.put("comeType", this.comeType);
		map.put("operPage", 26);
		// The outer map holds the service code and token; the request fields sit under "content".
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "50059");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		String josnBody;
		try {
			// Uses the fragment's activity as the context for the post.
			josnBody = HttpManager.postJson(owner.getActivity(), map2);
			response = HttpManager.parseBean(josnBody, RecordphoneBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

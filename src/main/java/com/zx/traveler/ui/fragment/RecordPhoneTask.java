/*
 * Sends a record of a search result's link contact to the server in the background and reacts to
 * the reply status. doInBackground wraps user fields, the item's car source id and link man and
 * phone, sourceType 1 and operPage 26 in an envelope with inCode "50059" and the token. It then
 * posts the envelope and parses a RecordphoneBean. onSuccess does nothing for 200 or a null reply,
 * re-runs push setup for 403 or 505, and shows a toast for 501 or 500.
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

class RecordPhoneTask extends BackgroundTask {
	final SearchCarsFragment owner;
	private final SearchAnswerContentItemBean bean;
	private RecordphoneBean response;

	RecordPhoneTask(SearchCarsFragment owner, Context context,
			SearchAnswerContentItemBean bean) {
		super(context);
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onSuccess() {
		// response stays null when the post or parse throws, because the exception is only
		// printed, so a failed request shows nothing.
		if (this.response != null) {
			if (this.response.getStatus() == 200) {
			} else {
				// Statuses other than 200, 403, 500, 501 and 505 fall through every branch and
				// show nothing.
				if (this.response.getStatus() == 403
						|| this.response.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
				} else if (this.response.getStatus() == 501) {
					// For 501 the server's own message is shown; for 500 a fixed server-error
					// string is shown.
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
		// The AppConfig statics are read on the background thread, so their values at send time
		// are what go out.
		map.put("userId", AppConfig.userId);
		map.put("sourceType", 1);
		map.put("userPhone", AppConfig.userPhone);
		map.put("sourceId", bean.getCarSourceId());
		map.put("linkMan", bean.getBlinkMan());
		map.put("linkPhone", bean.getBlinkPhone());
		map.put("operPage", 26);
		// The outer map carries the service code and token, with the request fields nested under
		// "content".
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "50059");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		String josnBody;
		try {
			josnBody = HttpManager.postJson(owner.getActivity(), map2);
			response = HttpManager.parseBean(josnBody, RecordphoneBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Fetches one page of push messages for the user phone and the activity's message type with
 * request code "30011", ten per page. On a 200 reply with rows, onSuccess copies the first item's
 * title, send date, content and sms id into the activity and shows the first three in its text
 * views. Statuses 403 and 505 run PushInitializer.init, 501 toasts the server message, 500 a
 * server error, and a null reply a busy toast.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosBean;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PushDetailTask extends BackgroundTask {
	private HistoryPushInfosBean response;
	final PushinfoDetailActivity activity;

	PushDetailTask(PushinfoDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (response == null) {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		} else {
			if (response.getStatus() == 200) {
				// Only the first item of the page is used, and only when content exists and
				// numRows is above zero; otherwise the views keep their text.
				if (response.getContent() != null
						&& 0 < response.getContent().getNumRows()) {
					activity.title = response
							.getContent().getItems().get(0).getSmsTypeName();
					activity.time = response
							.getContent().getItems().get(0).getSendDate();
					activity.content = response
							.getContent().getItems().get(0).getSmsContent();
					activity.smsId = response
							.getContent().getItems().get(0).getSmsId();
					activity.titleText
							.setText(activity.title);
					activity.timeText
							.setText(activity.time);
					activity.contentText
							.setText(activity.content);
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505)
			{
				PushInitializer.init(AppUtil2.getContext());
			} else {
				if (response.getStatus() == 501)
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				else if (response.getStatus() == 500)
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
			}

		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("billId", AppConfig.userPhone);
		map.put("smsType", activity.type);
		map.put("page", activity.pageMode);// 第几页
		// Page size is fixed at ten and sent as a string, while the page number comes from the
		// activity's pageMode.
		map.put("count", "10");
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "30011");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		try {
			String josnBody = HttpManager.postJson(
					activity, map2);
			response = HttpManager.parseBean(josnBody,
					HistoryPushInfosBean.class);
			// This log line reads the parsed content. If that throws, the exception is caught
			// below and response keeps the value already assigned.
			Log.e("PushinfoDetailActivity", response.getContent().getItems()
					.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

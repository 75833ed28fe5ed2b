/*
 * Loads one blacklist entry's details for the detail screen. doInBackground posts the user id and
 * the activity's blackId with the token, and parses the reply into detailBean. onSuccess copies
 * its fields into the screen's text views.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.BlackListDetailBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class BlackListDetailLoadTask extends BackgroundTask {
	@Override
	public void onSuccess() {
		// The views change only for a 200 reply with content. A null bean, another status or
		// missing content leaves them as they were and shows no message.
		if (detailBean != null && detailBean.getStatus() == 200 && detailBean.getContent() != null) {
			activity.phoneText.setText(detailBean.getContent().getMobilePhone() + "(" + detailBean.getContent().getUserName() + ")");
			activity.dateText.setText(detailBean.getContent().getCreateDateTime());
			activity.accountTypeText.setText(detailBean.getContent().getUserTypeName());
			activity.plateText.setText(detailBean.getContent().getPlateNumber());
			activity.reasonText.setText(detailBean.getContent().getReason());
			activity.reasonDetailText.setText(detailBean.getContent().getReasonDetail());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("userId", AppConfig.userId);
		contentMap.put("blackId", activity.blackId);
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("inCode", "190020");
		jsonMap.put("tokenId", AppConfig.tokenId);
		jsonMap.put("content", contentMap);
		try {
			String josnBody = HttpManager.postJson(activity, jsonMap);
			AppLog.debug("BlackListDetailActivity", "josnBody:" + josnBody);
			detailBean = HttpManager.parseBean(josnBody, BlackListDetailBean.class);
		} catch (Exception exception) {
			// A failed post or parse leaves detailBean null, and onSuccess then has nothing to
			// show.
			exception.printStackTrace();
		}
	}

	BlackListDetailLoadTask(BlackListDetailActivity blacklistdetailactivity, Context context) {
		super(context);
		activity = blacklistdetailactivity;
	}

	private BlackListDetailBean detailBean;
	final BlackListDetailActivity activity;
}

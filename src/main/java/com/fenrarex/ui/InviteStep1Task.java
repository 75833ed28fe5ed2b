/*
 * Fetches the user's invite summary in the background and writes three figures into
 * InviteFriendStep1Activity's text views. A null response or null content leaves every view as it
 * was. Each figure is shown only when its own field is present.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.bean.InviteFriendBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class InviteStep1Task extends BackgroundTask {

	final InviteFriendStep1Activity activity;
	private InviteFriendBean response;

	InviteStep1Task(final InviteFriendStep1Activity activity,
			final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (response == null || response.getContent() == null) {
		} else {
			// Counts get the suffix 人 (people), e.g. 3 becomes "3人".
			if (response.getContent().getRecCount() != null) {
				activity.hadInviteTxt.setText(
						new StringBuilder(String.valueOf(response.getContent().getRecCount())).append(
								"人").toString());
			}
			// 被邀请人数（注册人数）
			if (response.getContent().getRegCount() != null) {
				activity.registerSuccessTxt.setText(
						new StringBuilder(String.valueOf(response.getContent().getRegCount())).append(
								"人").toString());
			}
			// 红包总额
			if (response.getContent().getGold() != null) {
				// Gold is parsed as a number and divided by 100 for display, e.g. "1250" shows as
				// 12.5; non-numeric text makes parseDouble throw NumberFormatException.
				final double golds = Double.parseDouble(response
						.getContent().getGold());
				activity.redPacketTxt.setText(new StringBuilder(
						String.valueOf(golds / 100)).toString());
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		// The request is keyed by the phone number stored in AppConfig.
		contentMap.put("billId", AppConfig.userPhone);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("inCode", "50080");
		dataMap.put("tokenId", AppConfig.tokenId);
		dataMap.put("content", contentMap);

		try {
			final String jsonBody = HttpManager.postJson(activity, dataMap);
			this.response = HttpManager.parseBean(jsonBody,
					InviteFriendBean.class);
			Log.e("InviteFriendStep1Activity", "jsonBody:" + jsonBody);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}

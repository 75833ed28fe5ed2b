/*
 * Sends the activity's message content, contact details and recipient numbers to the server as one
 * JSON request, then acts on the parsed reply. doInBackground builds the request and stores the
 * parsed bean. onSuccess reads that bean and finishes the activity only on a 200 status with the
 * message SUCESS.
 */
package com.fenrarex.ui;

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

class SendMessageTask extends BackgroundTask {
	private CollectedCarsSendMsgBean result;
	final SendMesgActivity activity;

	SendMessageTask(final SendMesgActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (result != null) {
			if (result.getStatus() == 200 && "SUCESS".equals(result.getMessage())) {
				AppUtil2.showToast("信息发送成功", AppUtil2.getContext());
				activity.finish();
			} else if (result.getStatus() == 403 || result.getStatus() == 505) {
				// Statuses 403 and 505 re-run push initialization instead of showing a message.
				PushInitializer.init(AppUtil2.getContext());
			} else if (result.getStatus() == 501) {
				AppUtil2.showToast(result.getMessage(), AppUtil2.getContext());
			} else if (result.getStatus() == 500) {
				// Any status not listed here, or a 200 with another message, shows nothing.
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			// A null result, including one left by an exception caught in doInBackground, shows
			// the server-busy text.
			AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> param = new HashMap();
		param.put("phoneItems", activity.contactNumbers);
		param.put("doSendContent", activity.msgContent);
		param.put("companyName", activity.companyName);
		param.put("linkMan", activity.contactName);
		param.put("contactNumber", activity.contactPhone);
		param.put("sourceAddress", activity.startAddress);
		param.put("loginName", AppConfig.userPhone);
		Map<String, Object> params = new HashMap();
		// The outer map wraps the fields as content, next to the request code and the session
		// token.
		params.put("inCode", "60094");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", param);
		try {
			String josnBody = HttpManager.postJson(activity , params);
			result = HttpManager.parseResponse(josnBody, CollectedCarsSendMsgBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Sends the user's isSend setting to the server (inCode 100008, templateId 1) and reports problems
 * from the parsed RecMessBean in onSuccess. Status 501 shows the server's own message and 500 a
 * generic server-error toast; 200, 403, 505, any other status and a null result show nothing.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.RecMessBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 向服务器提交用户的 isSend 设置
 */
 class SendRecMessageTask extends BackgroundTask {
	private RecMessBean recMessResult;

	private final boolean isSend;

	final SystemSetActivity activity;
	/**
	 * isSend is fixed at construction and sent as a boolean together with AppConfig.userId.
	 */
	SendRecMessageTask(SystemSetActivity activity, Context context,
			boolean isSend) {
		super(context);
		this.activity=activity;
		this.isSend = isSend;
	}

	@Override
	public void onSuccess() {
		if (recMessResult != null) {
			if (recMessResult.getStatus() == 200) {
				 recMessResult.getContent();
			} else if (recMessResult.getStatus() != 403
					&& recMessResult.getStatus() != 505) {
				if (recMessResult.getStatus() == 501) {
					AppUtil2.showToast(recMessResult.getMessage(), AppUtil2
							.getContext());
				} else if (recMessResult.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, AppUtil2
							.getContext());
				}
			}
		}
	}

	@Override
	public void doInBackground() {

		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("isSend", this.isSend);
		content.put("templateId", 1);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "100008");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		// only the content is logged, never the token
		Log.e("SystemSetActivity", content.toString());
		// Exceptions are printed only, leaving recMessResult null so onSuccess does nothing.
		try {
			this.recMessResult = HttpManager.parseResponse(HttpManager.postJson(
					this.activity, map), RecMessBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

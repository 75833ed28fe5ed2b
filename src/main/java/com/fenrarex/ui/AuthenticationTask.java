/*
 * Sends a name and ID number for identity authentication in the background, then reports the
 * outcome in the activity's status text. doInBackground stores the parsed AuthenticationBean in
 * response, and onSuccess maps the reply onto statusText and the progress bar. A null response,
 * left when posting or parsing failed, shows the no-network message.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.AuthenticationBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证后台异步任务
 */
class AuthenticationTask extends BackgroundTask {

	AuthenticationTask(AuthenticationActivity activity, Context context,
			String authName, String authId) {
		super(context);
		this.activity = activity;
		this.authName = authName;
		this.authId = authId;
	}

	@Override
	public void onSuccess() {
		// The progress bar is hidden only for a status-200 reply with content, or for a null
		// response; the other status branches leave it as it was.
		if (response != null) {
			if (response.getStatus() == 200) {
				if (null != response.getContent()) {
					// Only the exact string "Y" counts as authenticated; null or any other value
					// shows identity_no.
					if ("Y".equals(response.getContent().getIsAuth())) {
						activity.statusText.setText(activity
								.getString(R.string.identity_yes));
					} else {
						activity.statusText.setText(activity
								.getString(R.string.identity_no));
					}
					activity.progressBar.setVisibility(View.GONE);
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(),
						AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error,
						AppUtil2.getContext());
			}
		} else {
			activity.progressBar.setVisibility(View.GONE);
			activity.statusText.setText(activity
					.getString(R.string.web_no));
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("authName", authName);
		content.put("authId", authId);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60015");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);

		try {
			String jsonBody = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(jsonBody, AuthenticationBean.class);
		} catch (Exception e) {
			// Failures are only printed, so response stays null and onSuccess takes the no-network
			// branch.
			e.printStackTrace();
		}
	}

	final AuthenticationActivity activity;
	private final String authName;
	private final String authId;
	private AuthenticationBean response;
}

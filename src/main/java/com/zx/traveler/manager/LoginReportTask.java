/*
 * Background task that reports a login to the server and warns the user when no reply was parsed.
 * doInBackground posts a request with service code "100011", the stored token, and a content map
 * of user id, phone, login type, app version and device details. It parses the reply into a
 * PayforOutLineBean kept in result, which onSuccess then reads.
 */
package com.zx.traveler.manager;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayforOutLineBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

public class LoginReportTask extends BackgroundTask {
	final BaseApplication application;
	private final String loginType;
	private PayforOutLineBean result;

	public LoginReportTask(BaseApplication application, Context paramContext, String loginType) {
		super(paramContext);
		this.application = application;
		this.loginType = loginType;
	}

	@Override
	public void onSuccess() {
		// result is null when posting or parsing threw, because the exception is only printed, and
		// in that case the server_busy toast is shown.
		if (result != null) {
			if (result.getStatus() == 200) {
				if (result.getContent() != null && "Y".equals(result.getContent().getInfo())) {
				}
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		// The phone number is sent under the billId key.
		content.put("billId", AppConfig.userPhone);
		content.put("loginType", loginType);
		content.put("appVerNo", AppInfo.getVersionName(AppUtil2.getContext()));
		content.put("appOsVer", android.os.Build.VERSION.RELEASE);
		content.put("mobileType", android.os.Build.MODEL);
		content.put("mobileBrand", android.os.Build.BRAND);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "100011");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);

		try {
			String response = HttpManager.postJson(AppUtil2.getContext(), params);
			result = HttpManager.parseJson(response, PayforOutLineBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

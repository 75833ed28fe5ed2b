package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.PayforOutLineBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出应用时上报下线（inCode 100011，loginType 为传入的类型）。
 */
class OutLineLoginTask extends BackgroundTask {
	final SearchMode_IndexActivity activity;
	private final String loginType;
	private PayforOutLineBean result;

	OutLineLoginTask(SearchMode_IndexActivity activity, Context context, String loginType) {
		super(context);
		this.activity = activity;
		this.loginType = loginType;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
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
			result = HttpManager.parseBean(HttpManager.postJson(AppUtil2.getContext(), params),
					PayforOutLineBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
	}
}

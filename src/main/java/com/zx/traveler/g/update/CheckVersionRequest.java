/*
 * Fetches the APP_VERSION_ANDROID configuration entry in the background. On a status-200 reply
 * with at least one entry, it stores the first entry and the derived APK path in UpdateManager,
 * then hands control to onVersionChecked. Any other status, or a missing reply, clears the two
 * static update flags and shows a toast.
 */
package com.zx.traveler.g.update;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.UpdateVersionBean;
import com.zx.traveler.bean.UpdateVersionConfigBean;
import com.fenrarex.ui.SearchMode_IndexActivity;
import com.fenrarex.ui.SystemSetActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CheckVersionRequest extends BackgroundTask {
	final UpdateManager manager;
	/**
	 * Passed on to onVersionChecked, which uses it to decide whether to toast that the app is
	 * already current.
	 */
	private final boolean showErrors;
	private UpdateVersionBean response;

	CheckVersionRequest(UpdateManager manager, Context context,
			boolean showErrors) {
		super(context);
		this.manager = manager;
		this.showErrors = showErrors;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					List<UpdateVersionConfigBean> list = response.getContent()
							.getSysCfg();
					// A null content or an empty list ends here with no callback and without
					// clearing the static update flags.
					if (list != null && list.size() > 0) {
						manager.configBean = list.get(0);

						// apkPath must be set before onVersionChecked, because startDownload and
						// the installer read it. A cfgValue of 57 gives the download directory
						// plus ysjwlpt_57.apk.
						manager.apkPath = FileUtil.getAppFileDir("download")
								+ "ysjwlpt_" + manager.configBean.getCfgValue()
								+ ".apk";
						AppLog.error("UpdateVersionManager", "apkAbsolutePath:"
								+ manager.apkPath);

						manager.onVersionChecked(showErrors);
					}
				}
			} else {
				SearchMode_IndexActivity.isForceUpdating = false;
				SystemSetActivity.updateChecking = false;
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToastRes(R.string.server_error);
				}
			}
		} else {
			SearchMode_IndexActivity.isForceUpdating = false;
			SystemSetActivity.updateChecking = false;
			AppUtil2.showToastRes(R.string.server_busy);
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> inner = new HashMap<String, Object>();
		inner.put("cfgName", "APP_VERSION_ANDROID");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "10005");
		map.put("tokenId", com.zx.traveler.config.AppConfig.tokenId);
		map.put("content", inner);

		try {
			// Posts with the manager's activity rather than with the context given to the
			// constructor.
			String jsonBody = HttpManager.postJson(manager.activity, map);
			response = HttpManager.parseJson(jsonBody, UpdateVersionBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}

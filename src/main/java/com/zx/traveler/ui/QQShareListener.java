/*
 * Receives ShareSDK platform callbacks for a TruckDetailActivity. Completion and errors are only
 * written to the error log under the CarDetailActivity tag, and cancellation is ignored.
 */
package com.zx.traveler.ui;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;
import com.fenrarex.ui.TruckDetailActivity;

public class QQShareListener implements PlatformActionListener {
	final TruckDetailActivity activity;

	public QQShareListener(TruckDetailActivity activityArg) {
		activity = activityArg;
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Log.e("CarDetailActivity", "分享成功:" + res);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.e("CarDetailActivity", "分享失败:" + throwable);
	}
}

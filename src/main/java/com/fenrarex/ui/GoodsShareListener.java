/*
 * Receives ShareSDK share outcomes for the goods detail screen. Successes are written with their
 * result map and failures with their throwable to the error log under the GoodsDetailActivity tag,
 * and cancelled shares produce no output.
 */
package com.fenrarex.ui;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class GoodsShareListener implements PlatformActionListener {

	final GoodsDetailActivity activity;

	GoodsShareListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> data2) {
		Log.e("GoodsDetailActivity", "分享成功:" + data2);
	}

	@Override
	public void onError(Platform platform, int action, Throwable items) {
		Log.e("GoodsDetailActivity", "分享失败:" + items);
	}
}

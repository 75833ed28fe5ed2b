/*
 * Listens for ShareSDK share results on the goods detail screen. A completion logs the returned
 * data map and an error logs the throwable, both at error level under the GoodsDetailActivity tag,
 * while a cancel does nothing.
 */
package com.fenrarex.ui;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 分享回调函数.
 */
class GoodsShareCallback implements PlatformActionListener {
	final GoodsDetailActivity activity;

	GoodsShareCallback(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> data) {
		Log.e("GoodsDetailActivity", "分享成功:" + data);
	}

	@Override
	public void onError(Platform platform, int action, Throwable items) {
		Log.e("GoodsDetailActivity", "分享失败:" + items);
	}
}

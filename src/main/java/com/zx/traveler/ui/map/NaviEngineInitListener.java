/*
 * Sets MyLocationActivity.isEngineInitSuccess when the navigation engine reports a successful
 * initialisation. The start and failure callbacks do nothing, so after a failure the flag keeps
 * its earlier value.
 */
package com.zx.traveler.ui.map;

import com.baidu.navisdk.BNaviEngineManager;
import com.zx.traveler.util.AppLog;

/**
 * 百度导航引擎初始化回调
 *
 */
class NaviEngineInitListener implements BNaviEngineManager.NaviEngineInitListener {
	
	final MyLocationActivity activity;
	
	NaviEngineInitListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void engineInitStart() {

	}

	@Override
	public void engineInitFail() {

	}

	@Override
	public void engineInitSuccess() {
		activity.isEngineInitSuccess = true;
		AppLog.error("MyLocationActivity", "mIsEngineInitSuccess");

	}
}

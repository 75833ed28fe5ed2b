/*
 * Receives navigation engine init events for AddDetailAddressActivity; only success acts, setting
 * the activity's searchPending flag and logging it, while start and failure do nothing.
 */
package com.fenrarex.ui;

import com.baidu.navisdk.BNaviEngineManager;
import com.zx.traveler.util.AppLog;

class NaviInitListenerAdapter implements BNaviEngineManager.NaviEngineInitListener {
	final AddDetailAddressActivity activity;

	NaviInitListenerAdapter(final AddDetailAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void engineInitFail() {
	}
	@Override
	public void engineInitStart() {
	}
	@Override
	public void engineInitSuccess() {
		activity.searchPending = true;
		AppLog.error("AddDetailAddressActivity","mIsEngineInitSuccess");
	}
}

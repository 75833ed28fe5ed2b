/*
 * Receives the Baidu navigation engine's init callbacks. Start, success and failure all do nothing
 * here, so the init outcome has no effect on DistributionStationActivity through this listener.
 */
package com.fenrarex.ui;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;

class NaviEngineInitCallback implements NaviEngineInitListener {
	final DistributionStationActivity activity;

	@Override
	public void engineInitStart() {

	}

	@Override
	public void engineInitSuccess() {

	}

	@Override
	public void engineInitFail() {

	}

	NaviEngineInitCallback(DistributionStationActivity delegator) {
		activity = delegator;
	}
}

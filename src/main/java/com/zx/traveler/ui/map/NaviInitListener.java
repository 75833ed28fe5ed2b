/*
 * Receives navigation engine initialisation callbacks and, only on success, sets the activity's
 * engineInitSuccess flag and logs it; start and failure callbacks do nothing, so the flag keeps
 * its previous value.
 */
package com.zx.traveler.ui.map;

import com.baidu.navisdk.BNaviEngineManager;
import com.zx.traveler.util.AppLog;

class NaviInitListener implements BNaviEngineManager.NaviEngineInitListener {
    final MyNearbyMapActivity activity;

    NaviInitListener(final MyNearbyMapActivity activity) {
        this.activity = activity;
    }

	@Override
	public void engineInitSuccess() {
		activity.engineInitSuccess = true;
		AppLog.error("MyNearbyMapActivity", "mIsEngineInitSuccess");
	}

	@Override
	public void engineInitStart() {

	}

	@Override
	public void engineInitFail() {

	}

}

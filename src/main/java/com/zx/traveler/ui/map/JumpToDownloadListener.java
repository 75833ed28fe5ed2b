/*
 * Receives the navigation SDK's request to open the offline-data download for BNavigatorActivity,
 * and does nothing with it.
 */
package com.zx.traveler.ui.map;

import com.baidu.navisdk.ui.widget.RoutePlanObserver.IJumpToDownloadListener;

class JumpToDownloadListener implements IJumpToDownloadListener {
	final BNavigatorActivity activity;

	JumpToDownloadListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onJumpToDownloadOfflineData() {

	}
}

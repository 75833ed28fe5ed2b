/*
 * Handles the Baidu navigation SDK's start callbacks: the downloader callback does nothing, and
 * the navigator callback starts the navigator activity from the application context, forwarding
 * the SDK's bundle.
 */
package com.zx.traveler.view.viewpager;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.ui.map.BNavigatorActivity;

class NavigationStartListener implements OnStartNavigationListener {
	final CycleViewPagerUtil util;

	NavigationStartListener(CycleViewPagerUtil util) {
		super();
		this.util = util;
	}

	@Override
	public void onJumpToDownloader() {
	}

	@Override
	public void onJumpToNavigator(Bundle bundle) {
		Intent intent = new Intent(AppUtil2.getContext(), BNavigatorActivity.class);
		intent.putExtras(bundle);
		// NEW_TASK is needed because the application context is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtil2.getContext().startActivity(intent);
	}
}

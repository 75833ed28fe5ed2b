/*
 * Starts BNavigatorActivity when the navigation SDK is ready, passing the SDK's config bundle as
 * extras. The new-task flag is set because the activity is started from the application context,
 * not from an activity. The downloader callback does nothing.
 */
package com.zx.traveler.ui.map;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;
import com.zx.traveler.util.AppUtil2;

class NavigationStartListener implements OnStartNavigationListener {
	final MyNearbyMapActivity activity;

	NavigationStartListener(MyNearbyMapActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onJumpToNavigator(Bundle config) {
		Intent intent = new Intent(AppUtil2.getContext(), BNavigatorActivity.class);
		intent.putExtras(config);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtil2.getContext().startActivity(intent);
	}

	@Override
	public void onJumpToDownloader() {
	}
}

/*
 * Starts BNavigatorActivity when the navigation SDK jumps to the navigator, copying every entry of
 * the SDK's config bundle into the intent extras. The downloader callback does nothing.
 */
package com.zx.traveler.ui.map;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;

class NavigationStartListener2 implements OnStartNavigationListener {
	
	final MyLocationActivity activity;
	
	NavigationStartListener2(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onJumpToDownloader() {

	}

	@Override
	public void onJumpToNavigator(Bundle configParams) {
		Intent intent = new Intent(activity, BNavigatorActivity.class);
		intent.putExtras(configParams);
		activity.startActivity(intent);

	}
}

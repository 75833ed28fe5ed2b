/*
 * Receives the navigation SDK's start callbacks for NearbyPoiAdapter.navigateTo. When guidance is
 * ready, it opens BNavigatorActivity with the SDK's bundle as extras. The downloader callback does
 * nothing.
 */
package com.zx.traveler.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;
import com.zx.traveler.ui.map.BNavigatorActivity;
import com.zx.traveler.util.AppUtil2;

class NavigationStartListener implements BaiduNaviManager.OnStartNavigationListener {
    final NearbyPoiAdapter owner;

    NavigationStartListener(NearbyPoiAdapter owner) {
        this.owner = owner;
    }

    public void onJumpToDownloader() {
    }

    public void onJumpToNavigator(Bundle bundle) {
        final Intent intent = new Intent(AppUtil2.getContext(), BNavigatorActivity.class);
        intent.putExtras(bundle);
        // The activity is started from the application context rather than an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtil2.getContext().startActivity(intent);
    }
}

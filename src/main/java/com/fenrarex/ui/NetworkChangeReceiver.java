package com.fenrarex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.NetUtil;

/**
 * 网络变化监听：记下网络是否可用；网络恢复后重新加载首页列表（有缓存时用缓存）。
 */
class NetworkChangeReceiver extends BroadcastReceiver {
	final SearchMode_IndexActivity activity;

	NetworkChangeReceiver(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppConfig.networkAvailable = NetUtil.isNetworkAvailable(context);
		if (AppConfig.networkAvailable && activity.itemsBeans != null && activity.itemsBeans.isEmpty()) {
			activity.loadCachedItems(false);
		}
	}
}

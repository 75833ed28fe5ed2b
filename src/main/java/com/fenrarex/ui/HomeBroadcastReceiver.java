package com.fenrarex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Home键监听：按下Home键时关闭首页的加载框。
 */
class HomeBroadcastReceiver extends BroadcastReceiver {
	final SearchMode_IndexActivity activity;

	HomeBroadcastReceiver(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("homekey".equals(intent.getStringExtra("reason")) && activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}

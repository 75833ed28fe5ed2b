package com.fenrarex.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 开启GPS：关闭提示框并打开系统的定位设置。
 */
class LocationSettingsListener implements View.OnClickListener {
	final SearchMode_IndexActivity activity;

	LocationSettingsListener(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.dismiss();
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}

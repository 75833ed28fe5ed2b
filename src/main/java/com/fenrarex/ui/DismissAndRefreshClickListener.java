/*
 * Closes the activity's dialog and then asks the activity to refresh its status; activity.dialog
 * must be non-null at click time.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 关闭对话框并刷新状态点击监听器
 */
class DismissAndRefreshClickListener implements View.OnClickListener {

	final AuthenticationActivity activity;

	DismissAndRefreshClickListener(AuthenticationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.refreshStatus();
	}
}

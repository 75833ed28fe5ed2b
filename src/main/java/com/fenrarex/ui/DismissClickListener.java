/*
 * Only dismisses the activity's current dialog, which must be non-null when the button is clicked.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 关闭对话框点击监听器
 */
class DismissClickListener implements View.OnClickListener {

	final AuthenticationActivity activity;

	DismissClickListener(AuthenticationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}

/*
 * Click handler for a confirmation dialog: it asks SystemSetActivity to start the update check,
 * then dismisses the dialog it was built with.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 确认对话框事件监听
 */
class ConfirmDialogListener implements View.OnClickListener {

	private final Dialog dialog;

	final SystemSetActivity activity;
	ConfirmDialogListener(SystemSetActivity activity, final Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.activity.startUpdateCheck();
		this.dialog.dismiss();
	}
}

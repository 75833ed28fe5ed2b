/*
 * Dismisses the detail screen's delete-confirmation dialog without deleting anything; deleteDialog
 * must already be set on the activity.
 */
package com.fenrarex.ui;

import android.view.View;

class CloseDetailDialogListener implements View.OnClickListener {
	final MyCollectedCarsDetailActivity activity;

	CloseDetailDialogListener(MyCollectedCarsDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关闭详情删除对话框
	 */
	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
	}
}

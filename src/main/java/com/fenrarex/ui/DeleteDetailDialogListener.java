/*
 * Confirm handler for the detail screen's delete dialog: it dismisses the dialog first, then
 * starts deleteCar with the activity's ctId.
 */
package com.fenrarex.ui;

import android.view.View;

class DeleteDetailDialogListener implements View.OnClickListener {
	final MyCollectedCarsDetailActivity activity;

	DeleteDetailDialogListener(MyCollectedCarsDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 确认删除对话框
	 */
	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
		activity.deleteCar(activity.ctId);
	}
}

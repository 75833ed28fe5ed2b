/*
 * Confirm handler for the list screen's delete dialog: it dismisses the dialog, then passes the
 * activity's deleteIds string to deleteSelected.
 */
package com.fenrarex.ui;

import android.view.View;

class DeleteDialogListener implements View.OnClickListener {
	final MyCollectedCarsActivity2 activity;

	DeleteDialogListener(MyCollectedCarsActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * 确认删除对话框
	 */
	@Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.deleteSelected(activity.deleteIds);
    }
}

/*
 * Cancel handler for the list screen's delete dialog: it only dismisses deleteDialog and leaves
 * deleteIds and the selection untouched.
 */
package com.fenrarex.ui;

import android.view.View;

class CloseDialogListener2 implements View.OnClickListener {
	final MyCollectedCarsActivity2 activity;

	CloseDialogListener2(MyCollectedCarsActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * 关闭删除对话框
	 */
	@Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}

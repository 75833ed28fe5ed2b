/*
 * Click handler that ends an update check: it clears the static updateChecking flag, resets the
 * activity's update state with false, then dismisses its dialog.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener11 implements View.OnClickListener {//消除提示框

	private final Dialog dialog;

    final SystemSetActivity activity;

	DismissDialogListener11(SystemSetActivity activity, final Dialog dialog) {
        this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SystemSetActivity.updateChecking = false;
		this.activity.resetUpdateState(false);
		this.dialog.dismiss();
	}
}

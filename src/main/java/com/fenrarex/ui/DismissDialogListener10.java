/*
 * Click handler that dismisses the dialog it was built with and does nothing else to the activity
 * or its views.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

/** 关闭对话框监听 */
class DismissDialogListener10 implements View.OnClickListener {

	final SubmitApplyActivity activity;
	private final Dialog dialog;

	DismissDialogListener10(SubmitApplyActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

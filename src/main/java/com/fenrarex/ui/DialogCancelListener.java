/*
 * Click handler that only dismisses the dialog passed in, leaving the edit screen's state
 * untouched.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DialogCancelListener implements View.OnClickListener {

	final EditCarActivity activity;
	private final BaseDialog dialog;

	DialogCancelListener(EditCarActivity paramEditCarActivity, BaseDialog paramCopyOfBaseDialog) {
		this.activity = paramEditCarActivity;
		this.dialog = paramCopyOfBaseDialog;
	}

	@Override
	public void onClick(View paramView) {
		this.dialog.dismiss();
	}
}

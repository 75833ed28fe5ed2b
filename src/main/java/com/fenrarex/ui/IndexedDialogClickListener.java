/*
 * Click handler in the photo dialog. It asks the edit activity to take a photo for the index fixed
 * at construction, then dismisses the dialog.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class IndexedDialogClickListener implements View.OnClickListener {

	final EditCarActivity activity;
	private final int position;
	private final BaseDialog dialog;

	IndexedDialogClickListener(EditCarActivity paramEditCarActivity, int paramInt,
			BaseDialog paramBaseDialog) {
		this.activity = paramEditCarActivity;
		this.position = paramInt;
		this.dialog = paramBaseDialog;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.takePhoto(this.position);
		this.dialog.dismiss();
	}
}

/*
 * Click handler in the photo dialog. It asks the edit activity to pick an image for the index
 * fixed at construction, then dismisses the dialog.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class IndexedDialogSelectListener implements View.OnClickListener {

	final EditCarActivity activity;
	private final int index;
	private final BaseDialog dialog;

	IndexedDialogSelectListener(EditCarActivity paramEditCarActivity, int paramInt,
			BaseDialog paramBaseDialog) {
		this.activity = paramEditCarActivity;
		this.index = paramInt;
		this.dialog = paramBaseDialog;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.pickImage(this.index);
		this.dialog.dismiss();
	}
}

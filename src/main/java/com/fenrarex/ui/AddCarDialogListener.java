/*
 * Click listener for a dialog option: it asks the car screen to capture an image for the slot
 * given at construction, then closes the dialog.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class AddCarDialogListener implements View.OnClickListener {
	
	private final int index;
	private final BaseDialog dialog;
	final AddCarActivity activity;

	AddCarDialogListener(AddCarActivity activity, int index, BaseDialog dialog) {
		this.activity = activity;
		this.index = index;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.activity.captureImage(this.index);
		this.dialog.dismiss();
	}

}

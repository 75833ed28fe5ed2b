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
		// Passes the stored index back to the activity first, then closes the dialog.
		AddCarActivity.access$2500(this.activity, this.index);
		this.dialog.dismiss();
	}

}

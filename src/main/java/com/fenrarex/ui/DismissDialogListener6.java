/*
 * Click handler that dismisses the Dialog given at construction; onClick does not use the stored
 * activity reference.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener6 implements View.OnClickListener {

	private final Dialog dialog;

	final OrderDetailActivity activity;
	
	DismissDialogListener6(OrderDetailActivity activity,
			Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}

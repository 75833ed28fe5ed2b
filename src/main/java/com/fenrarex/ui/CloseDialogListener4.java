/*
 * Click handler that only dismisses the BaseDialog it was built with; the activity reference is
 * stored, but onClick does not use it.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class CloseDialogListener4 implements OnClickListener {
	private final BaseDialog dialog;
	final OrderDetailActivity activity;

	CloseDialogListener4(OrderDetailActivity activity,
			BaseDialog oiliDialog) {
		this.activity = activity;
		this.dialog = oiliDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

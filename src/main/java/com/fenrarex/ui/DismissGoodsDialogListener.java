package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

/** Closes the contact dialog of a matched goods. */
class DismissGoodsDialogListener implements View.OnClickListener {
	final PreciseSearchGoodsAnswerActivity activity;
	private final BaseDialog dialog;

	DismissGoodsDialogListener(PreciseSearchGoodsAnswerActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

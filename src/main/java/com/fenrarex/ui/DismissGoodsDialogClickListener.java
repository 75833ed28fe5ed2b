package com.fenrarex.ui;

import android.view.View;

/** Cancels the bid confirmation. */
class DismissGoodsDialogClickListener implements View.OnClickListener {
	final PreciseSearchGoodsAnswerActivity activity;

	DismissGoodsDialogClickListener(PreciseSearchGoodsAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payDialog.dismiss();
	}
}

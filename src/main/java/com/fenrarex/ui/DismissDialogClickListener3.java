package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

/**
 * 取消：关闭联系框。
 */
class DismissDialogClickListener3 implements View.OnClickListener {
	final PreciseSearchCarsAnswerActivity activity;
	private final BaseDialog dialog;

	DismissDialogClickListener3(PreciseSearchCarsAnswerActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

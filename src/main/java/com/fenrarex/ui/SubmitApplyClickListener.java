/*
 * On click, closes the given dialog and then starts an AccountBalanceTask3, handing it this
 * listener and the activity.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

/** 提交申请点击监听 */
class SubmitApplyClickListener implements View.OnClickListener {

	final SubmitApplyActivity activity;
	private final Dialog dialog;
	/**
	 * Not assigned in this class, so it starts as null.
	 */
	Dialog confirmDialog;

	SubmitApplyClickListener(SubmitApplyActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		new AccountBalanceTask3(this, activity).execute();
	}
}

/*
 * Click handler that dismisses the BaseDialog it was built with. It changes no activity or order
 * state.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DialogCloseListener implements android.view.View.OnClickListener {
	final OrderDetailActivity activity;

	DialogCloseListener(OrderDetailActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	private final BaseDialog dialog;
}

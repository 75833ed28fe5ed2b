/*
 * Click handler that dismisses the dialog given at construction; the click does not use the
 * activity reference it keeps.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {

	final MyOrderActivity activity;
	private final Dialog dialog;

	DialogDismissListener2(final MyOrderActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

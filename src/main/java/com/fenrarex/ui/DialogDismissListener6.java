/*
 * Click handler that only dismisses the BaseDialog passed to its constructor. It leaves activity
 * and order state untouched.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DialogDismissListener6 implements android.view.View.OnClickListener {
	final OrderDetailActivity activity;

	DialogDismissListener6(OrderDetailActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	private final BaseDialog dialog;
}

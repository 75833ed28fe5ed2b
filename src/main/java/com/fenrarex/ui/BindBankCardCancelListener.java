/*
 * Handles the dialog's cancel button by dismissing the activity's dialog without submitting
 * anything.
 */
package com.fenrarex.ui;

import android.view.View;

class BindBankCardCancelListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}

	BindBankCardCancelListener(BoundBankCardActivity boundbankcardactivity) {
		super();
		activity = boundbankcardactivity;
	}

	final BoundBankCardActivity activity;
}

/*
 * Dismisses the activity's receiveConfirmDialog, which must already be set on the activity before
 * this click runs.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener5 implements OnClickListener {
	final OrderDetailActivity activity;

	DismissDialogListener5(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.receiveConfirmDialog.dismiss();
	}
}

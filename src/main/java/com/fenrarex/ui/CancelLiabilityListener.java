/*
 * Backs out of the liability dialog. It resets pendingCount to 0, which ConfirmLiabilityListener
 * reads as no party chosen, then dismisses the dialog.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelLiabilityListener implements OnClickListener {
	final OrderDetailActivity activity;
	private final Dialog dialog;

	CancelLiabilityListener(OrderDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		activity.pendingCount = 0;
		dialog.dismiss();
	}

}

/*
 * Closes activity.cancelDialog and does nothing else; the activity must have set that dialog
 * before the click.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class OrderDialogDismissListener implements OnClickListener {
	final OrderDetailActivity activity;

	OrderDialogDismissListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelDialog.dismiss();
	}

}

/*
 * Closes the cancel-order confirmation dialog that CancelOrderListener stored on the activity, and
 * leaves the order unchanged.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class CancelDismissListener implements OnClickListener {
	final CancelOrderListener owner;

	CancelDismissListener(CancelOrderListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.activity.cancelDialog.dismiss();
	}
}

/*
 * Click handler that dismisses the activity's receiptDialog, read from the activity at click time
 * rather than captured.
 */
package com.fenrarex.ui;

import android.view.View;

class DismissPanelListener implements View.OnClickListener {
	final MyOrderActivity activity;

	DismissPanelListener(final MyOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.receiptDialog.dismiss();
	}
}

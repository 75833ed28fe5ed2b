/*
 * Cancel button of the payable arrival dialog: instead of closing anything, it asks the
 * order-detail activity to show its pay-way picker dialog.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ArrivalCancelClickListener implements OnClickListener {
	
	final ArrivalConfirmClickListener owner;
	
	ArrivalCancelClickListener(ArrivalConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.showPayWayDialog();
	}
}

/*
 * Dismisses the activity's actionDialog for the no-payment arrival dialog and leaves the order
 * untouched.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DismissPaymentDialogClickListener implements OnClickListener {

	final ArrivalConfirmClickListener owner;
	
	DismissPaymentDialogClickListener(ArrivalConfirmClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        owner.activity.actionDialog.dismiss();			
	}
}

/*
 * Closes the payment-case arrival dialog by dismissing the activity's actionDialog and does
 * nothing else.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DismissArrivalDialogClickListener implements OnClickListener {

	final ArrivalConfirmClickListener owner;
	
	DismissArrivalDialogClickListener(ArrivalConfirmClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        owner.activity.actionDialog.dismiss();			
	}
}

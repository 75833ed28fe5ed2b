/*
 * Cancel handler for the confirmation dialog; it only closes the dialog and submits nothing.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final PaymentConfirmListener owner;
	
	DismissDialogListener(PaymentConfirmListener owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}

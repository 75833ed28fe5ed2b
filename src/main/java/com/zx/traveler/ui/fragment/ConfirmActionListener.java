/*
 * Handles the OK button of the confirmation dialog: it closes the dialog, then asks the fragment
 * to submit the chosen action for the row's payment record.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class ConfirmActionListener implements View.OnClickListener {
	
	final PaymentConfirmListener owner;
	
	ConfirmActionListener(PaymentConfirmListener owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		owner.owner.submitStatus(owner.actionType, owner.item.getPayInfoId());
	}
	
}

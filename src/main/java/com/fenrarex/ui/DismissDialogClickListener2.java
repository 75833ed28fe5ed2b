/*
 * Closes the sign-off confirm dialog held by the owning ConfirmReceiptClickListener, without
 * changing any order state.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClickListener2 implements OnClickListener {

	final ConfirmReceiptClickListener owner;
	
	DismissDialogClickListener2(ConfirmReceiptClickListener owner) {
		this.owner = owner;
	}
	
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}

/*
 * Cancel-button handler for the order-cancel confirmation; it dismisses the dialog that
 * CancelOrderClickListener3 stored in activity.cancelDialog.
 */
package com.fenrarex.ui;

import android.view.View;

class CancelDialogDismissListener2 implements View.OnClickListener {

	final CancelOrderClickListener3 parent;
	
	CancelDialogDismissListener2(CancelOrderClickListener3 parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.cancelDialog.dismiss();
	}

}

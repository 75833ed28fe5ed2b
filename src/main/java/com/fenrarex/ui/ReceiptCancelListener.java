/*
 * Cancel button of the receipt dialog; it closes the parent's stored dialog and leaves the order
 * unchanged.
 */
package com.fenrarex.ui;

import android.view.View;

class ReceiptCancelListener implements View.OnClickListener {

	final ReceiptConfirmListener parent;

	ReceiptCancelListener(final ReceiptConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
	}
}

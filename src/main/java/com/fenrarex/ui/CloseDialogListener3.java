/*
 * Cancel button of the delete-car confirmation dialog; it dismisses the dialog held by its
 * DeleteCarConfirmListener and deletes nothing.
 */
package com.fenrarex.ui;

import android.view.View;

class CloseDialogListener3 implements View.OnClickListener {
	final DeleteCarConfirmListener ownerListener;
	
	CloseDialogListener3(DeleteCarConfirmListener ownerListener) {
		super();
		this.ownerListener = ownerListener;
	}

	@Override
	public void onClick(View v) {
		ownerListener.dialog.dismiss();
	}
}

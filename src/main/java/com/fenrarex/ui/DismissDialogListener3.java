/*
 * Cancel button for DeleteConfirmListener's dialog; it only dismisses the dialog that its owner
 * stored.
 */
package com.fenrarex.ui;

import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
	final DeleteConfirmListener owner;

	DismissDialogListener3(DeleteConfirmListener owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}

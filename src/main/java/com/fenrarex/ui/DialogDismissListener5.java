package com.fenrarex.ui;

import android.view.View;

class DialogDismissListener5 implements View.OnClickListener {
	final ConfirmCashDialogListener parent;

	DialogDismissListener5(ConfirmCashDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// Cancel only closes the dialog; the order is left as it is.
		parent.dialog.dismiss();
	}
}

/*
 * Cancel button of the load-confirmation dialog; it only dismisses the dialog stored on the parent
 * listener.
 */
package com.fenrarex.ui;

import android.view.View;

class CancelLoadDialogListener implements View.OnClickListener {
	final LoadedConfirmListener parent;

	CancelLoadDialogListener(final LoadedConfirmListener parent) {
		this.parent = parent;
	}


	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
	}

}

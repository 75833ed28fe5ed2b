/*
 * Click handler that dismisses the dialog passed to its constructor, whatever view was clicked.
 */
package com.zx.traveler.util;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;

	CancelDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

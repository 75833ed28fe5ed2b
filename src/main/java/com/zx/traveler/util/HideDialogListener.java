/*
 * Click listener that calls dismiss on the dialog given at construction.
 */
package com.zx.traveler.util;

import android.app.Dialog;
import android.view.View;

class HideDialogListener implements View.OnClickListener {
	private final Dialog dialog;

	HideDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}

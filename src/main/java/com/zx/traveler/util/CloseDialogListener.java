/*
 * Button handler that closes its given dialog on any click and does nothing else.
 */
package com.zx.traveler.util;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	private final Dialog dialog;


	CloseDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}


	public void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Dismiss listener that keeps the BaseDialog it was built for; on dismiss it only reads that
 * dialog's cancelable flag.
 */
package com.zx.traveler.util;

import android.content.DialogInterface;

import com.zx.traveler.view.dialog.BaseDialog;

class AuthDismissListener implements DialogInterface.OnDismissListener {

	private final BaseDialog dialog;

	AuthDismissListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.dialog.getCancelable()) {
		}
	}
}

/*
 * Finishes the given activity when the dialog closes, but only when that dialog is marked
 * cancelable; a non-cancelable dialog leaves the activity open.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.zx.traveler.view.dialog.BaseDialog;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	private final BaseDialog dialog;
	private final Activity activity;

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (dialog.getCancelable() == true) {
			activity.finish();
		}
	}

	DialogDismissListener(BaseDialog dialog, Activity activity) {
		super();
		this.dialog = dialog;
		this.activity = activity;
	}
	
}

/*
 * Opens AuthenUserActivity for a result and closes the dialog; the request code comes back to the
 * calling activity's onActivityResult, so it can tell this launch apart.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fenrarex.ui.AuthenUserActivity;

class OpenAuthenListener implements View.OnClickListener {
	private final Dialog dialog;
	private final Activity activity;
	private final int requestCode;

	OpenAuthenListener(Activity activity, int requestCode, Dialog dialog) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.dialog = dialog;

	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, AuthenUserActivity.class);

		activity.startActivityForResult(intent,requestCode);
		dialog.dismiss();
	}
}

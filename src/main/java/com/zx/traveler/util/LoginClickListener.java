package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fenrarex.ui.LoginActivity;

/**
 * Click handler that starts LoginActivity for a result, using the request code given at
 * construction, so the launching activity's onActivityResult receives that code. It then dismisses
 * the dialog.
 */
class LoginClickListener implements View.OnClickListener {

	private final Activity activity;
	private final int requestCode;
	private final Dialog dialog;

	LoginClickListener(Activity activity, int requestCode, Dialog dialog) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		final Intent loginIntent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(loginIntent, requestCode);
		dialog.dismiss();
	}
}

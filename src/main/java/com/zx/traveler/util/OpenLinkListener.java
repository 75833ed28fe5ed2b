/*
 * Starts an intent built from the URL by IntentUtil, using the application context with
 * FLAG_ACTIVITY_NEW_TASK as a start outside an activity needs, then dismisses the dialog.
 */
package com.zx.traveler.util;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenLinkListener implements View.OnClickListener {
	private final String url;
	private final Dialog dialog;

	OpenLinkListener(String url, Dialog dialog) {
		this.url = url;
		this.dialog = dialog;
	}


	public void onClick(View v) {

		Intent intent = IntentUtil.createIntent(url);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtil2.getContext().startActivity(intent);
		dialog.dismiss();
	}
}

/*
 * On click, builds an intent from the stored URI with IntentUtil and starts it from the
 * application context with FLAG_ACTIVITY_NEW_TASK, which a start outside an activity needs, then
 * dismisses the dialog.
 */
package com.zx.traveler.util;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class LaunchIntentListener implements View.OnClickListener {
	private final String uri;
	private final Dialog dialog;

	LaunchIntentListener(String uri, Dialog dialog) {
		this.uri = uri;
		this.dialog = dialog;
	}

	public void onClick(View v) {

		Intent intent = IntentUtil.createIntent(uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtil2.getContext().startActivity(intent);
		dialog.dismiss();
	}
}

package com.fenrarex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by SystemSetActivity for ACTION_CLOSE_SYSTEM_DIALOGS: when the home key closes the
 * screen's windows, the forced-update download dialog is closed with them.
 */
class HomeKeyReceiver extends BroadcastReceiver {

	final SystemSetActivity activity;

	HomeKeyReceiver(SystemSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("homekey".equals(intent.getStringExtra("reason")) && activity.updateDialog != null
				&& activity.updateDialog.isShowing()) {
			activity.updateDialog.dismiss();
			activity.updateDialog = null;
		}
	}
}

/*
 * Opens BlackListActivity from a NeiBerHuActivity inside run, and hands the given AuthGate
 * unchanged to the AuthAction base.
 */
package com.fenrarex.ui;

import android.content.Intent;

import com.zx.traveler.action.AuthAction;
import com.zx.traveler.action.AuthGate;

class BlackListClickTask extends AuthAction {

	final NeiBerHuActivity activity;

	BlackListClickTask(NeiBerHuActivity activity, AuthGate authGate) {
		super(authGate);
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(
				activity, BlackListActivity.class);
		activity.startActivity(intent);
	}
}

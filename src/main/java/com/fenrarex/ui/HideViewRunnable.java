/*
 * Runs on the UI thread after ImageCheckRunnable finds a photo URL reachable. It hides that slot's
 * hint text and logs the slot index.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.TextView;

import com.zx.traveler.util.AppLog;

class HideViewRunnable implements Runnable {

	final ImageCheckRunnable checkTask;
	private final TextView view;
	private final int index;

	HideViewRunnable(ImageCheckRunnable paramCarDetailTask, TextView paramTextView, int paramInt) {
		this.checkTask = paramCarDetailTask;
		this.view = paramTextView;
		this.index = paramInt;
	}

	@Override
	public void run() {
		this.view.setVisibility(View.GONE);
		AppLog.error("EditCarActivity", "index:" + this.index);
	}
}

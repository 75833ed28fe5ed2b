/*
 * Checks off the main thread whether a photo URL is reachable. Only when it is does it post a
 * HideViewRunnable to the UI thread, since views may be changed only there.
 */
package com.fenrarex.ui;

import android.widget.TextView;

import com.zx.traveler.util.FileUtil;

class ImageCheckRunnable implements Runnable {

	final CarDetailTask task;
	private final String url;
	private final TextView view;
	private final int index;

	/**
	 * Arguments are stored by position: task, URL string, hint view, slot index.
	 */
	ImageCheckRunnable(CarDetailTask paramEditCarActivity,  String paramTextView,TextView paramInt, int paramString) {
		this.task = paramEditCarActivity;
		this.url = paramTextView;
		this.view = paramInt;
		this.index = paramString;
	}

	@Override
	public void run() {
		boolean bool = FileUtil.isUrlReachable(this.url);
		if (bool)
			this.task.activity.runOnUiThread(new HideViewRunnable(this, this.view,
					this.index));
	}
}

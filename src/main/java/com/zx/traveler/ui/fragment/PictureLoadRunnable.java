package com.zx.traveler.ui.fragment;

import android.widget.TextView;

import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.FileUtil;

/**
 * Checks reachability on a background thread and posts the view change to the UI thread. An
 * unreachable url leaves the hint visible.
 */
class PictureLoadRunnable implements Runnable {

	final EchoDataTask task;
	private final String path;
	private final TextView textView;
	private final int index;

	PictureLoadRunnable(EchoDataTask task, String path, TextView textView, int index) {
		this.task = task;
		this.path = path;
		this.textView = textView;
		this.index = index;
	}

	@Override
	public void run() {
		boolean result = FileUtil.isUrlReachable(path);
		if (result) {
			AppUtil2.runOnUiThread(new HideTextRunnable(this, textView, index));
		}
	}

}

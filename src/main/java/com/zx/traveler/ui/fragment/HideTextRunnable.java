/*
 * Runs after a picture URL has proved reachable: it hides that slot's hint text and turns the
 * slot's label black.
 */
package com.zx.traveler.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zx.traveler.util.AppLog;

class HideTextRunnable implements Runnable {

	private static final String TAG = "RegistStep2Fragment";

	final PictureLoadRunnable loadRunnable;
	private final TextView textView;
	private final int index;

	HideTextRunnable(PictureLoadRunnable loadRunnable, TextView textView, int index) {
		this.loadRunnable = loadRunnable;
		this.textView = textView;
		this.index = index;
	}

	@Override
	public void run() {
		textView.setVisibility(View.GONE);
		AppLog.error(TAG, "index:" + index);
		// index must be a valid position in owner.photoLabels; EchoDataTask passes 0 to 3.
		loadRunnable.task.owner.photoLabels.get(index).setTextColor(Color.BLACK);
	}

}

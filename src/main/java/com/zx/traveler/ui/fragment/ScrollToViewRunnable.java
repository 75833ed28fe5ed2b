/*
 * Scrolls owner.scrollView by the gap between a target view's on-screen top and the bottom of the
 * visible area, then removes itself from owner.uiHandler.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.util.AppLog;

class ScrollToViewRunnable implements Runnable {

	private static final String TAG = "RegistStep2Fragment";

	final RegistStep2Fragment owner;
	private final View view;

	ScrollToViewRunnable(RegistStep2Fragment owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		int y = location[1];

		AppLog.error(TAG, "y:" + y);

		// Example: y=1500, a scroll view height of 1000 and a visible top of 200 give off=300, a
		// 300-pixel scroll down; a negative off scrolls up.
		int off = y - owner.scrollView.getHeight() - owner.getVisibleTop();

		AppLog.error(TAG, "scrollView.getHeight():" + owner.scrollView.getHeight());
		AppLog.error(TAG, "off:" + off);
		owner.scrollView.scrollBy(0, off);

		owner.uiHandler.removeCallbacks(this);
	}

}

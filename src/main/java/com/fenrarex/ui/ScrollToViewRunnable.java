/*
 * Scrolls the edit screen's scroll view toward an anchor view once, then removes itself from the
 * activity's handler.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.util.AppLog;

class ScrollToViewRunnable implements Runnable {

	final EditCarActivity activity;
	private final View anchorView;

	ScrollToViewRunnable(EditCarActivity paramEditCarActivity, View paramView) {
		this.activity = paramEditCarActivity;
		this.anchorView = paramView;
	}

	@Override
	public void run() {
		// Scroll so that the anchor view's on-screen position comes into view
		int[] arrayOfInt = new int[2];
		this.anchorView.getLocationOnScreen(arrayOfInt);
		int i = arrayOfInt[1];
		AppLog.error("EditCarActivity", "y:" + i);
		// For example, y 1500, height 1000 and onComplete 100 give 400, which scrolls down. A
		// negative result scrolls up.
		int j = i - this.activity.scrollView.getHeight() - this.activity.onComplete();
		this.activity.scrollView.scrollBy(0, j);
		this.activity.handler.removeCallbacks(this);
	}
}

/*
 * Scrolls the publish form's scroll view by the view's screen y minus the scroll view height and
 * the status bar height, e.g. y 1500, height 1200 and bar 60 scroll down 240 pixels; a negative
 * result scrolls up.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.util.AppLog;

class ScrollToViewRunnable3 implements Runnable {

	final PublishGoodsSourceActivity activity;
	private final View view;

    ScrollToViewRunnable3(PublishGoodsSourceActivity activity, View view) {
        this.activity = activity;
        this.view = view;
	}

	@Override
	public void run() {
		int[] xy = new int[2];
		view.getLocationOnScreen(xy);
		final int y = xy[1];
		AppLog.error("PublishGoodsSourceActivity", "y:" + y);
		int off = y - activity.scrollView.getHeight() - activity.getStatusBarHeight();
		AppLog.error("PublishGoodsSourceActivity", "scrollView.getHeight():" + activity.scrollView.getHeight());
		AppLog.error("PublishGoodsSourceActivity", "off:" + off);
		activity.scrollView.scrollBy(0, off);
		activity.mainHandler.removeCallbacks(this);
	}
}

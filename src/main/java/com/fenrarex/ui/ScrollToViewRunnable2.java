/*
 * Scrolls the activity's scrollView vertically by the view's screen top minus the scroll view
 * height and the activity's visible top, then removes itself from the activity handler.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.util.AppLog;

//滚动到某个视图的Runnable
class ScrollToViewRunnable2 implements Runnable {
	private final View view;

	ScrollToViewRunnable2(PublishCarSourceActivity activity,View view) {
          this.activity = activity;
		this.view = view;
	}
	final PublishCarSourceActivity activity;
	@Override
	public void run() {
		int[] pos = new int[2];
		view.getLocationOnScreen(pos);
		int x = pos[0];
		int y = pos[1];
		// 滚动使指定视图可见
		AppLog.error("PublishCarSourceActivity","y:"+y);
		// For y 1500, height 1000 and visible top 100 the offset is 400.
		int off = y-activity. scrollView.getHeight() - activity.getVisibleTop();
		AppLog.error("PublishCarSourceActivity","scrollView.getHeight():"+activity.scrollView.getHeight());
		AppLog.error("PublishCarSourceActivity","off:"+off);
		activity.scrollView.scrollBy(0, off);
		activity.handler.removeCallbacks(this);
	}
}

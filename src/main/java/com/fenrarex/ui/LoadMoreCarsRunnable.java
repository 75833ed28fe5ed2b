/*
 * Loads the next page of collected cars when the activity reports more, otherwise shows a toast,
 * and always ends the load-more state.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadMoreCarsRunnable implements Runnable {
	final MyCollectedCarsActivity activity;

	LoadMoreCarsRunnable(MyCollectedCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.hasMore) {
			activity.currentPage++;
			activity.loadPage(0);
		} else {
			AppUtil2.showToast("没有了", activity);
		}
		// The load-more spinner is always stopped, even when no page was requested.
		activity.refreshView.onLoadMoreComplete();
	}
}

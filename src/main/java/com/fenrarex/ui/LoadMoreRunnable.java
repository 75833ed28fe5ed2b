/*
 * Advances currentPage and calls loadPage(0) when the last reply set hasMore, and otherwise shows
 * a toast. refreshView.stopLoadMore is called in both cases.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadMoreRunnable implements Runnable {
	final MyCollectedCarsActivity2 activity;

	LoadMoreRunnable(MyCollectedCarsActivity2 activity) {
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
        activity.refreshView.stopLoadMore();
    }
}

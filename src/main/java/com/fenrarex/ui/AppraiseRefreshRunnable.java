/*
 * Advances the page and calls loadData(1) when hasMore is set, otherwise shows a no-more toast;
 * the pull-refresh always finishes.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

/**
 * 刷新对象
 */
class AppraiseRefreshRunnable implements Runnable {
	final AppraiseManagerActivity activity;

	AppraiseRefreshRunnable(AppraiseManagerActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.hasMore) {
			activity.page++;
			activity.loadData(1);
		} else
			AppUtil2.showToast("没有了", activity);
        activity.pullRefreshView.finishRefresh();
	}
}

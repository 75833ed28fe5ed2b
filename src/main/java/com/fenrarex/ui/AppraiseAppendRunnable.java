/*
 * Advances the activity's page and reloads in mode 0 when more pages exist, otherwise shows a
 * toast; the pull-refresh always ends.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

/**
 * 加载更多对象
 */
class AppraiseAppendRunnable implements Runnable {
	final AppraiseManagerActivity activity;

	AppraiseAppendRunnable(AppraiseManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.hasMore) {
			activity.page++;
			activity.loadData(0);
		} else
			AppUtil2.showToast("没有了", activity);
		activity.pullRefreshView.finishRefresh();
	}
}

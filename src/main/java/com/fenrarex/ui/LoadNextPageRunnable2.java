/*
 * Does the same paging step as the load-more runnable, but calls loadGoods with 1 and stops the
 * refresh indicator instead of the load-more one.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadNextPageRunnable2 implements Runnable {

	final Mygoods_source_Activity activity;

	LoadNextPageRunnable2(Mygoods_source_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.hasMore) {
			activity.pageIndex += 1;
			this.activity.loadGoods(1, this.activity.sortType,
					this.activity.dateFilter);
		} else {
			AppUtil2.showToast("没有了", activity);
		}
		// Runs on both branches, so the refresh indicator ends even when there are no more pages.
		activity.refreshView.stopRefresh();
	}
}

/*
 * Advances pageIndex and loads appraisals with argument 0 when more are allowed, else toasts, and
 * always ends the load-more state.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class PrevPageRunnable implements Runnable {
	final MyAppriseActivity activity;

	PrevPageRunnable(MyAppriseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.canLoadMore) {
			activity.pageIndex++;
			activity.loadAppriseList(0);
		} else {
			AppUtil2.showToast("没有了",activity);
		}
		activity.pullToRefreshView.onLoadMoreComplete();
	}
}

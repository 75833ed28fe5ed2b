package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

/**
 * Refresh step. If more pages exist, it increments pageNumber and calls loadList with 1 and
 * currentType; otherwise it shows a toast. finishRefresh runs in both cases, ending the refresh
 * view's refreshing state.
 */
class ScrollForwardRunnable implements Runnable {
	final BuyInsuranceActivity activity;

	@Override
	public void run() {
		if (activity.requesting) {
			activity.pageNumber++;
			activity.loadList(1, activity.currentType);
		} else {
			AppUtil2.showToast("没有了", activity);
		}
		activity.refreshView.finishRefresh();
	}

	ScrollForwardRunnable(BuyInsuranceActivity delegator) {
		activity = delegator;
	}
}

/*
 * Load-more step. If the last list reply said more pages exist, it increments pageNumber and calls
 * loadList with 0 and currentType; otherwise it shows a "没有了" toast. finishLoadMore runs in both
 * cases, ending the refresh view's loading state.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class ScrollBackRunnable implements Runnable {
	final BuyInsuranceActivity activity;

	@Override
	public void run() {
		if (activity.requesting) {
			activity.pageNumber++;
			activity.loadList(0, activity.currentType);
		} else {
			AppUtil2.showToast("没有了", activity);
		}
		activity.refreshView.finishLoadMore();
	}

	ScrollBackRunnable(BuyInsuranceActivity delegator) {
		activity = delegator;
	}
}

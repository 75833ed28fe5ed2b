/*
 * Load-more action: while more pages exist it advances page and calls loadPage(0), otherwise it
 * toasts that nothing is left; either way the load-more indicator is finished.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class PayMoneyLoadMoreRunnable implements Runnable {
	final PayMoneyDetailActivity activity;

	PayMoneyLoadMoreRunnable(PayMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.hasMore) {
			activity.page++;
			activity.loadPage(0);
		} else {
			AppUtil2.showToast("没有了", activity);
		}

		activity.refreshView.finishLoadMore();
	}
}

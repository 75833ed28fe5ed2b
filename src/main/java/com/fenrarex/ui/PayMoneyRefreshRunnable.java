/*
 * Restarts paging on pull-to-refresh: sets the page counter to 1, requests page 1, then ends the
 * refresh animation.
 */
package com.fenrarex.ui;

class PayMoneyRefreshRunnable implements Runnable {
	final PayMoneyDetailActivity activity;

	PayMoneyRefreshRunnable(PayMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.page = 1;
		activity.loadPage(1);

		activity.refreshView.finishRefresh();
	}
}

/*
 * Resets to page 1, reloads with argument 1, and ends the pull-to-refresh state.
 */
package com.fenrarex.ui;

class RefreshCarsRunnable implements Runnable {
	final MyCollectedCarsActivity activity;

	RefreshCarsRunnable(MyCollectedCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.currentPage = 1;
		activity.loadPage(1);
		activity.refreshView.onRefreshComplete();
	}
}

/*
 * Reloads invite records from page one, replacing the list, and ends the pull-to-refresh indicator
 * as soon as loadRecords returns.
 */
package com.fenrarex.ui;

class RefreshPageRunnable implements Runnable {

	final InviteFriendRecodeActivity activity;

	RefreshPageRunnable(final InviteFriendRecodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageIndex = 1;
		activity.loadRecords(1);
		activity.refreshView.stopRefresh();
	}
}

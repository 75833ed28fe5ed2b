/*
 * Loads the next page of invite records when the last response said more exist, or shows a "none
 * left" toast. Either way it ends the load-more indicator.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadNextPageRunnable implements Runnable {

	final InviteFriendRecodeActivity activity;

	LoadNextPageRunnable(final InviteFriendRecodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isLoading) {
			activity.pageIndex++;
			activity.loadRecords(0);
		} else {
			AppUtil2.showToast("没有了", activity);
		}
		activity.refreshView.stopLoadMore();
	}
}

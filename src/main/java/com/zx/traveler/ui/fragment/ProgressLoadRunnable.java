/*
 * Loads the next page when canLoadMore allows it, otherwise shows a no-more-data toast; the
 * refresh indicator is stopped either way.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class ProgressLoadRunnable implements Runnable {
	final ProgressPushInfosFragment fragment;

	ProgressLoadRunnable(ProgressPushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (this.fragment.canLoadMore) {
			this.fragment.pageIndex++;
			this.fragment.loadPage(0);
		} else {
			AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
		}
		this.fragment.refreshView.stopRefresh();
	}
}

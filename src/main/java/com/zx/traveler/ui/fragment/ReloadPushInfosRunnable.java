/*
 * Loads the next page of push messages when canLoadMore is set, after advancing pageIndex;
 * otherwise it shows a no-more-data toast. In both cases it stops the pull-refresh indicator
 * afterwards.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class ReloadPushInfosRunnable implements Runnable {
	final HandlePushInfosFragment fragment;

	ReloadPushInfosRunnable(HandlePushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.canLoadMore) {
			fragment.pageIndex++;
			fragment.loadPage(0);
		} else {
			AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
		}
		fragment.refreshView.onRefreshComplete();
	}
}

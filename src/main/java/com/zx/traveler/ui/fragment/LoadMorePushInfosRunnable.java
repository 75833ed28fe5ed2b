package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadMorePushInfosRunnable implements Runnable {
	final HandlePushInfosFragment fragment;

	LoadMorePushInfosRunnable(HandlePushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Works like the reload runnable but calls loadPage(1). The indicator is stopped even when
		// there is no more data.
		if (fragment.canLoadMore) {
			fragment.pageIndex++;
			fragment.loadPage(1);
		} else {
			AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
		}
		fragment.refreshView.onRefreshComplete();
	}
}

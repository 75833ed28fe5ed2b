package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadMorePushInfosRunnable implements Runnable {
	final HandlePushInfosFragment fragment;

	LoadMorePushInfosRunnable(HandlePushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Reloads from the first page and calls loadPage(1). The loaded rows are dropped first,
		// since each page is appended to them. The indicator is then stopped.
		fragment.pageIndex = 1;
		fragment.pushInfos.clear();
		fragment.adapter.notifyDataSetChanged();
		fragment.loadPage(1);
		fragment.refreshView.onRefreshComplete();
	}
}

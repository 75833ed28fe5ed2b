package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class ProgressReloadRunnable implements Runnable {
	final ProgressPushInfosFragment fragment;

	ProgressReloadRunnable(ProgressPushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Same as the load runnable but calls loadPage(1). The refresh indicator is stopped in
		// both branches.
		if (this.fragment.canLoadMore) {
			this.fragment.pageIndex++;
			this.fragment.loadPage(1);
		} else {
			AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
		}
		this.fragment.refreshView.stopRefresh();
	}
}

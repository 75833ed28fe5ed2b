package com.fenrarex.ui;

/**
 * 下拉刷新：重新加载首页列表。
 */
class RefreshListRunnable implements Runnable {
	final SearchMode_IndexActivity activity;

	RefreshListRunnable(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshIndexList();
	}
}

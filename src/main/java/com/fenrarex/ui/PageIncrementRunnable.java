package com.fenrarex.ui;

/**
 * 上拉加载更多：取首页列表的下一页。
 */
class PageIncrementRunnable implements Runnable {
	final SearchMode_IndexActivity activity;

	PageIncrementRunnable(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadIndexList();
	}
}

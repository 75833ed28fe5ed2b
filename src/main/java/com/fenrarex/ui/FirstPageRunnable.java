package com.fenrarex.ui;

/** Pull down: the first page of matched goods again. */
class FirstPageRunnable implements Runnable {
	final PreciseSearchGoodsAnswerActivity activity;

	FirstPageRunnable(PreciseSearchGoodsAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageNumber = 1;
		activity.loadGoodsList(1, activity.searchKeyword, activity.searchAddress, activity.pageSize);
		activity.pullToRefreshView.finishRefresh();
	}
}

/*
 * Resets pageNo to 1 before calling loadBidList with mode 1, then ends the refresh view's refresh.
 */
package com.fenrarex.ui;

class InitialLoadTask implements Runnable {

	final SearchBidAnswerActivity activity;

	InitialLoadTask(SearchBidAnswerActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		activity.pageNo = 1;
		activity.loadBidList(1, activity.goodsTypeCode, activity.pubDateParam);
		activity.refreshView.finishRefresh();
	}
}

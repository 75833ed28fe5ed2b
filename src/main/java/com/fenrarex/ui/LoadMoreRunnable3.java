/*
 * Loads the next page when hasMore is set, bumping pageNo before loadBidList with mode 0,
 * otherwise shows a toast; the load-more gesture is finished in both cases.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadMoreRunnable3 implements Runnable {

	final SearchBidAnswerActivity activity;

	LoadMoreRunnable3(SearchBidAnswerActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		if (activity.hasMore) {
			activity.pageNo++;
			activity.loadBidList(0, activity.goodsTypeCode, activity.pubDateParam);
		} else {
			AppUtil2.showToast("没有了", activity);
		}
		activity.refreshView.finishLoadMore();
	}
}

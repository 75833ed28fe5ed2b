package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

/** Pull up: the next page of matched goods, while there is one. */
class NextPageRunnable2 implements Runnable {
	final PreciseSearchGoodsAnswerActivity activity;

	NextPageRunnable2(PreciseSearchGoodsAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.hasMore) {
			activity.pageNumber++;
			activity.loadGoodsList(0, activity.searchKeyword, activity.searchAddress, activity.pageSize);
		} else {
			AppUtil2.showToast("没有了", activity);
		}
		activity.pullToRefreshView.finishLoadMore();
	}
}

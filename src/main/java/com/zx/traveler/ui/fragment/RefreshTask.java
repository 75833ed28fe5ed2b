/*
 * Pull-to-refresh action that resets pageNumber to 1, reloads with 1 as the first argument, and
 * then ends the header refresh animation.
 */
package com.zx.traveler.ui.fragment;

class RefreshTask implements java.lang.Runnable {

	RefreshTask(SearchGoodsFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	public void run() {
		this.fragment.pageNumber = 1;
		this.fragment.loadGoods(1,
				this.fragment.selectedCarTypeId,
				this.fragment.pubDateFilter,
				this.fragment.biddFilter);
		this.fragment.pullRefreshView.finishHeaderRefresh();
	}

	final SearchGoodsFragment2 fragment;
	
}

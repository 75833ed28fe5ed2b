/*
 * Load-more action: if the fragment says more pages exist, it advances pageNumber and loads with 0
 * as the first argument, otherwise it toasts. The footer loading indicator is finished in both
 * cases.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadMoreTask2 implements java.lang.Runnable {
	public void run() {
		if (this.fragment.hasMore) {
			// The page must be incremented before loadGoods so that the request reads the next
			// page number.
			this.fragment.pageNumber = this.fragment.pageNumber
					+ 1;
			this.fragment.loadGoods(0,
					this.fragment.selectedCarTypeId,
					this.fragment.pubDateFilter,
					this.fragment.biddFilter);
		} else {
			AppUtil2.showToast("没有了",
					this.fragment.getActivity());
		}
		this.fragment.pullRefreshView.finishFooterLoad();
	}

	LoadMoreTask2(SearchGoodsFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	final SearchGoodsFragment2 fragment;
}

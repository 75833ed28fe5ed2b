/*
 * Runs a footer load. If the fragment has more pages, it advances pageNum and requests results
 * with mode 0 and the current filters. Otherwise it shows a toast. The footer is reset in both
 * cases.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadMoreRunnable3 implements Runnable {
	final SearchCarsFragment owner;

	LoadMoreRunnable3(SearchCarsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.hasMore) {
			owner.pageNum++;
			owner.loadSearchResults(0, owner.carLengthId,
					owner.vehicleTypeId, owner.carWeightId);
		} else {
			AppUtil2.showToast("没有了", owner.getActivity());
		}
		owner.refreshView.resetFooter();
	}
}

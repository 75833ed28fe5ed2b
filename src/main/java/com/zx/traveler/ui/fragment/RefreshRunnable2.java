/*
 * Refreshes after a pull-down. It resets pageNum to 1, reloads with mode 1 and the current
 * filters, then resets the header.
 */
package com.zx.traveler.ui.fragment;

class RefreshRunnable2 implements Runnable {
	final SearchCarsFragment owner;

	RefreshRunnable2(SearchCarsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.pageNum = 1;
		owner.loadSearchResults(1,  owner.carLengthId, owner.vehicleTypeId, owner.carWeightId);
		owner.refreshView.resetHeader();
	}
}

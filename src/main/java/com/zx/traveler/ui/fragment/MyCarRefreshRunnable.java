package com.zx.traveler.ui.fragment;

/**
 * Runs after a header pull. It goes back to page 1 and reloads it, replacing the shown rows, and
 * always resets the header.
 */
class MyCarRefreshRunnable implements Runnable{

	MyCarRefreshRunnable(AppriseListFragment owner) {
		this.owner = owner;
	}

	final AppriseListFragment owner;

	@Override
	public void run() {
		owner.pageNo = 1;
		owner.loadAppriseList(1);
		owner.refreshView.resetHeader();
	}
}

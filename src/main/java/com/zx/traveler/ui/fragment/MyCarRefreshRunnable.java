package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

/**
 * Runs after a header pull. It also advances pageNo and requests the next page, passing 1, and
 * always resets the header.
 */
class MyCarRefreshRunnable implements Runnable{

	MyCarRefreshRunnable(AppriseListFragment owner) {
		this.owner = owner;
	}

	final AppriseListFragment owner;

	@Override
	public void run() {
		if(owner.hasMore){
			owner.pageNo++;
			owner.loadAppriseList(1);
		}else{
			AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
		}
		owner.refreshView.resetHeader();
	}
}

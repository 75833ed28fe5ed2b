/*
 * Runs after a footer pull. If hasMore is true it advances pageNo and loads that page; otherwise
 * it shows a no-more-data toast. The footer is reset either way.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class MyCarLoadMoreRunnable implements Runnable{

	MyCarLoadMoreRunnable(AppriseListFragment owner) {
		this.owner = owner;
	}
	final AppriseListFragment owner;

	@Override
	public void run() {
		if (owner.hasMore) {
			owner.pageNo++;
			owner.loadAppriseList(0);
		}else {
			AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
		}
		owner.refreshView.resetFooter();
	}
}

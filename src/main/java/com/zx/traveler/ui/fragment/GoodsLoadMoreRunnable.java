/*
 * Runs after a footer pull. If hasNext is true it advances page and loads that page; otherwise it
 * shows a no-more-data toast. The footer is reset either way.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class GoodsLoadMoreRunnable implements Runnable{

	GoodsLoadMoreRunnable(GoodsAppriseFragment owner) {
		this.owner = owner;
	}

	final GoodsAppriseFragment owner;

	@Override
	public void run() {
		if (owner.hasNext) {
			owner.page++;
			owner.loadPage(0);
		}else {
			AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
		}
		owner.refreshView.resetFooter();
	}
}

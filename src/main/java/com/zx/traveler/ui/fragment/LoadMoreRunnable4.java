/*
 * Runs after a footer pull. It requests the next page when hasNext is set and otherwise shows a
 * fixed toast; either way it resets the pull-to-refresh footer. Passing a null footer means no
 * footer loading row is shown or hidden.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadMoreRunnable4 implements Runnable {
	final BaseGuaranteeFreeListFragment fragment;

	LoadMoreRunnable4(BaseGuaranteeFreeListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		if (fragment.hasNext) {
			fragment.page++;
		fragment.loadPage(null);
		} else {
			AppUtil2.showToast(
					"\u6ca1\u6709\u6570\u636e\u4e86\uff01",
					AppUtil2.getContext());
		}
		fragment.refreshView.resetFooter();
	}
}

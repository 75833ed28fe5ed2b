/*
 * Same paging step as the footer variant: request the next page while isRefreshing is true, or
 * toast that data ran out, then always complete the header refresh instead of the footer.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class SpecialLineLoadMoreThenStop implements Runnable {

	final SpecialLineActivity activity;

	SpecialLineLoadMoreThenStop(SpecialLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A true isRefreshing advances pageIndex before the request, so requestList asks for the
		// following page.
		if (activity.isRefreshing) {
			activity.pageIndex = activity.pageIndex + 1;
			activity.requestList(activity.searchKeyword);
		} else {
			AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
		}
		activity.refreshView.onHeaderComplete();
	}
}

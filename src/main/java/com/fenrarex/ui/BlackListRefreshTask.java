/*
 * Like the load-more task, advances pageIndex and reloads when more data exists, or shows a
 * no-more-data toast. It then always ends the refresh indicator.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class BlackListRefreshTask implements Runnable {
	@Override
	public void run() {
		if (activity.hasMore) {
			activity.pageIndex++;
			activity.loadBlacklist(activity.keyword);
		} else {
			AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
		}
		activity.refreshView.onRefreshComplete();
	}

	BlackListRefreshTask(BlackListActivity blacklistactivity) {
		super();
		activity = blacklistactivity;
	}

	final BlackListActivity activity;
}

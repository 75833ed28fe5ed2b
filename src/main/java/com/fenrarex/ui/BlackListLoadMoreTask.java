/*
 * When more data exists, advances to the next page and reloads with the current keyword; otherwise
 * shows a no-more-data toast. The load-more indicator is closed in both cases.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class BlackListLoadMoreTask implements Runnable {
    @Override public void run() {
        if (activity.hasMore) {
            activity.pageIndex++;
            activity.loadBlacklist(activity.keyword);
        } else {
            AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
        }
        activity.refreshView.onLoadMoreComplete();
    }

    final BlackListActivity activity;

    BlackListLoadMoreTask(BlackListActivity activity) {
        this.activity = activity;
    }
}

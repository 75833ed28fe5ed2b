/*
 * Same paging step for pull-to-refresh: with hasMore set it increments pageIndex and calls
 * loadPage(0), otherwise toasts that nothing remains, then stops the refresh indicator.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class AppriseRefreshRunnable implements Runnable {
    final AppriseListActivity activity;

    AppriseRefreshRunnable(final AppriseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.hasMore) {
            this.activity.pageIndex++;
            this.activity.loadPage(0);
        } else {
            AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
        }
        this.activity.refreshView.stopRefresh();
    }
}

/*
 * Handles a load-more request on the record list: while isRefreshing holds it fetches the next
 * page, and otherwise it shows a no-more-data toast.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class AccountRecordRefreshTask implements Runnable {
    final AccountRecordActivity activity;

    AccountRecordRefreshTask(AccountRecordActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.isRefreshing) {
            // pageIndex is raised before loadRecords runs, so that call sees the next page number,
            // for example 1 becoming 2.
            activity.pageIndex = activity.pageIndex + 1;
            activity.loadRecords(null);
        } else {
            AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
        }
        // This runs on both branches, so the load-more indicator always closes.
        activity.refreshView.stopLoadMore();
    }
}

/*
 * Advances the activity to its next page and calls loadPage(1) when hasMore is set, otherwise
 * toasts that no data remains; the load-more indicator is stopped in both cases.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class AppriseLoadMoreRunnable implements Runnable {
    final AppriseListActivity activity;

    AppriseLoadMoreRunnable(final AppriseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.hasMore) {
            this.activity.pageIndex++;
            this.activity.loadPage(1);
        } else {
            AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
        }
        this.activity.refreshView.stopLoadMore();
    }
}

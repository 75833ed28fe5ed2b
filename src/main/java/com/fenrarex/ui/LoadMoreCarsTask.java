package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadMoreCarsTask implements Runnable {
    final MyCarActivity activity;

    LoadMoreCarsTask(MyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only advance the page when the last response reported more (the page is appended, mode 0);
        // otherwise just show a toast.
        if (activity.hasMore) {
            activity.currentPage += 1;
            activity.loadCarList(0);
        } else {
            AppUtil2.showToast("没有了", activity);
        }
        // Always stops the pull-to-refresh indicator, whether or not a page was requested.
        activity.refreshView.onRefreshComplete();
    }
}

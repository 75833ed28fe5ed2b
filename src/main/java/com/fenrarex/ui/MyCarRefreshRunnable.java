/*
 * When the activity reports more cars, this advances currentPage and calls loadCarList(0);
 * otherwise it shows a toast. Either way, it ends the refresh indicator.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class MyCarRefreshRunnable implements Runnable {
    MyCarRefreshRunnable(MyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.hasMore) {
            this.activity.currentPage++;
            this.activity.loadCarList(0);
        } else {
            AppUtil2.showToast("没有了", this.activity);
        }

        this.activity.refreshView.onRefreshDone();
    }

    final MyCarActivity activity;
}

/*
 * Footer load-more step for the car list. While isLoading reports more pages it increments
 * pageNumber and appends through loadCars(0); otherwise it toasts. onFooterComplete is called
 * either way.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadMoreCarListRunnable implements Runnable {

    final SelectCarActivity activity;

    LoadMoreCarListRunnable(SelectCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isLoading) {
            activity.pageNumber++;
            activity.loadCars(0);
        } else {
            AppUtil2.showToast("没有了", activity);
        }
        activity.pullToRefreshView.onFooterComplete();
    }
}

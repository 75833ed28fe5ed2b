/*
 * Reloads from page 1, replacing the list through loadCarList(1), then ends the pull-to-refresh
 * indicator.
 */
package com.fenrarex.ui;

class RefreshCarListTask implements Runnable {
    final MyCarActivity activity;

    RefreshCarListTask(MyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPage = 1;
        activity.loadCarList(1);
        activity.refreshView.onRefreshComplete();
    }
}

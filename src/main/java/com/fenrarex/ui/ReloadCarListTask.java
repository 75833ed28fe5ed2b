/*
 * Runs the same steps as a pull refresh: it resets to page 1, reloads in the replacing mode and
 * ends the refresh indicator.
 */
package com.fenrarex.ui;

class ReloadCarListTask implements Runnable {
    final MyCarActivity activity;

    ReloadCarListTask(MyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPage = 1;
        activity.loadCarList(1);
        activity.refreshView.onRefreshComplete();
    }
}

/*
 * Restarts the car list from page 1: it sets pageNumber to 1, calls loadCars(1), then onComplete
 * on the pull view.
 */
package com.fenrarex.ui;

class ResetCarListRunnable implements Runnable {

    final SelectCarActivity activity;

    ResetCarListRunnable(SelectCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageNumber = 1;
        activity.loadCars(1);
        activity.pullToRefreshView.onComplete();
    }
}

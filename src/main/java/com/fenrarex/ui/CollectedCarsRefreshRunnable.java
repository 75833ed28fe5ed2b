package com.fenrarex.ui;

// 刷新收藏车辆列表
class CollectedCarsRefreshRunnable implements Runnable {
    final MyCollectedCarsActivity activity;

    CollectedCarsRefreshRunnable(MyCollectedCarsActivity activity) {
        this.activity = activity;

    }


    @Override
    public void run() {
        // The load task reads currentPage for its request, so it is reset before loading.
        activity.currentPage = 1;
        activity.loadPage(1);
        // Call onRefreshComplete when the list has been refreshed.
        activity.refreshView.onRefreshComplete();
    }

}

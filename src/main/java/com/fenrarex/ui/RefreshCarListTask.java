package com.fenrarex.ui;

class RefreshCarListTask implements Runnable {
    final MyCarActivity activity;

    RefreshCarListTask(MyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pull-to-refresh: restart at page 1 and replace the list (mode 1).
        activity.pageNo = 1;
        MyCarActivity.loadCarList(activity, 1);
        activity.refreshView.onRefreshComplete();
    }
}

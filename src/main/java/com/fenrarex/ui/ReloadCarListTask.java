package com.fenrarex.ui;

class ReloadCarListTask implements Runnable {
    final MyCarActivity activity;

    ReloadCarListTask(MyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Restart at page 1 and replace the list (mode 1), as RefreshCarListTask does.
        activity.pageNo = 1;
        MyCarActivity.loadCarList(activity, 1);
        activity.refreshView.onRefreshComplete();
    }
}

/*
 * Pull-down refresh: resets paging to the first page, reloads in the resultPaid mode, then ends
 * the header spinner.
 */
package com.fenrarex.ui;

class RefreshOrdersTask implements Runnable {
    final MyOrderActivity activity;

    RefreshOrdersTask(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void run() {
        activity.currentPage = 1;
        activity.loadOrdersByState(MyOrderActivity.resultPaid, activity.orderStateId);
        activity.pullRefreshView.onHeaderRefreshComplete();
    }

}

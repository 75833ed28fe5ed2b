/*
 * Loads the next page of the simple order list when hasMore is set. It increments pageNumber and
 * calls loadOrders with 0, sending an empty state for an empty or "待处理" filter and the stateNames
 * value otherwise. Without more pages it shows "没有了"; the load-more indicator stops in both cases.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class RefreshOrderListRunnable implements Runnable {
    final MySimpleOrderActivity activity;

    RefreshOrderListRunnable(final MySimpleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.hasMore) {
            this.activity.pageNumber++;
            if ("".equals(activity.currentFilter) || "待处理".equals(activity.currentFilter)) {
                this.activity.loadOrders(0, activity.initialFilter, "");
            } else {

                final String orderState = this.activity.stateNames.get(activity.currentFilter);
                this.activity.loadOrders(0, activity.initialFilter, orderState);
            }

        } else {
            AppUtil2.showToast("没有了", activity);
        }
        this.activity.refreshView.stopLoadMore();
    }
}

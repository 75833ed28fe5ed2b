/*
 * Reloads the simple order list from page 1. pageNumber is reset and loadOrders gets 1 and
 * initialFilter, with an empty state for an empty or "待处理" filter and the stateNames value
 * otherwise. The pull-refresh indicator then stops.
 */
package com.fenrarex.ui;

class LoadFirstPageRunnable implements Runnable {
    final MySimpleOrderActivity activity;

    LoadFirstPageRunnable(final MySimpleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pageNumber = 1;
        if ("".equals(activity.currentFilter) || "待处理".equals(activity.currentFilter)) {
            this.activity.loadOrders(1, activity.initialFilter, "");
        } else {
            final String orderState = this.activity.stateNames.get(activity.currentFilter);
            this.activity.loadOrders(1, activity.initialFilter, orderState);
        }
        this.activity.refreshView.stopRefresh();
    }
}

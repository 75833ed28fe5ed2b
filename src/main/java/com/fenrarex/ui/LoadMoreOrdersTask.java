/*
 * Footer-refresh action for the order list. If the last response said more pages exist, it
 * advances currentPage and loads in the startPage mode; otherwise it toasts that there are no
 * more. Either way, the footer spinner is ended.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadMoreOrdersTask implements Runnable {
    final MyOrderActivity activity;

    LoadMoreOrdersTask(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void run() {
        if (activity.initialLoad){
            activity.currentPage++;
            activity.loadOrdersByState(MyOrderActivity.startPage,
                    activity.orderStateId);
        }else{
            AppUtil2.showToast("没有了", activity);
        }
        activity.pullRefreshView.onFooterRefreshComplete();
    }

}

/*
 * Load-more step for MyCarSourceActivity's pull list: while isRefreshing, which is set from the
 * server's hasNext flag, is true, it advances pageIndex and loads the next page with 0 as the
 * first argument; otherwise it shows a toast.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class CarSourceLoadMoreRunnable implements Runnable
{

    final MyCarSourceActivity activity;

    CarSourceLoadMoreRunnable(MyCarSourceActivity mycarsourceactivity)
    {
        super();
        activity = mycarsourceactivity;
    }

    @Override
    public void run()
    {
        if (activity.isRefreshing)
        {
            activity.pageIndex = activity.pageIndex + 1;
            activity.loadSources(0, activity.sourceType, activity.queryParam);
        } else
        {
            AppUtil2.showToast("\u6CA1\u6709\u4E86", activity);
        }
        // Runs in both branches, even when no request is made.
        activity.pullRefreshView.b();
    }
}

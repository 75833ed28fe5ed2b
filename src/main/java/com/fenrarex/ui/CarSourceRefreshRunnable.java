/*
 * Follows the same flow as the load-more runnable, but passes 1 as the first argument to
 * loadSources and ends with pullRefreshView.a(). It also increments pageIndex before loading, and
 * it only requests while isRefreshing is true.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class CarSourceRefreshRunnable implements Runnable
{

    final MyCarSourceActivity activity;

    CarSourceRefreshRunnable(MyCarSourceActivity mycarsourceactivity)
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
            activity.loadSources(1, activity.sourceType, activity.queryParam);
        } else
        {
            AppUtil2.showToast("\u6CA1\u6709\u4E86", activity);
        }
        activity.pullRefreshView.a();
    }
}

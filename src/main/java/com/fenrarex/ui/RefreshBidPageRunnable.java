/*
 * Header-pull counterpart of AppendBidPageRunnable. While hasMore is set, it advances pageNumber
 * by one and calls loadBids(1); otherwise it toasts. It ends the header refresh either way.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class RefreshBidPageRunnable implements Runnable
{
    final SelectBidActivity outerActivity;

    RefreshBidPageRunnable(SelectBidActivity activity)
    {
        outerActivity = activity;
    }

    @Override
    public void run()
    {
        if (outerActivity.hasMore) {
            outerActivity.pageNumber = (1 + outerActivity.pageNumber);
            outerActivity.loadBids(1);
        } else {
            AppUtil2.showToast("没有了", outerActivity);
        }
        outerActivity.pullToRefreshView.onHeaderRefreshComplete();
    }
}

/*
 * Handles a footer pull on the bid list. While SelectBidActivity.hasMore is set, it moves
 * pageNumber one page on and calls loadBids(0); otherwise it toasts. Either way the footer refresh
 * is ended.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class AppendBidPageRunnable implements Runnable
{
    final SelectBidActivity outerActivity;

    AppendBidPageRunnable(SelectBidActivity activity)
    {
        outerActivity = activity;
    }

    @Override
    public void run()
    {
        if (outerActivity.hasMore) {
            outerActivity.pageNumber = (1 + outerActivity.pageNumber);
            outerActivity.loadBids(0);
        } else {
            AppUtil2.showToast("没有了", outerActivity);
        }
        outerActivity.pullToRefreshView.onFooterRefreshComplete();
    }
}

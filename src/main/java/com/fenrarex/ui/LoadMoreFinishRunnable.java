/*
 * Handles a footer pull on the goods list. When isRefreshing, which holds the server's has-next
 * flag, is true, it advances currentPage by one and calls loadGoods; otherwise it toasts. The
 * footer refresh is ended in both cases.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadMoreFinishRunnable implements Runnable
{
    final RecommendedSourceActivity outerActivity;

    LoadMoreFinishRunnable(RecommendedSourceActivity activity)
    {
        outerActivity = activity;
    }

    @Override
    public void run()
    {
        if (outerActivity.isRefreshing) {
            outerActivity.currentPage = (1 + outerActivity.currentPage);
            outerActivity.loadGoods();
        } else {
            AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
        }
        outerActivity.pullRefreshView.onFooterRefreshComplete();
    }
}

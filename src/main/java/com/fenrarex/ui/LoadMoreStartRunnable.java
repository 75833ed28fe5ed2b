/*
 * Header-pull twin of LoadMoreFinishRunnable. It also moves currentPage forward one page and calls
 * loadGoods while isRefreshing is true, and otherwise toasts. It then ends the header refresh
 * rather than the footer.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadMoreStartRunnable implements Runnable
{
    final RecommendedSourceActivity outerActivity;

    LoadMoreStartRunnable(RecommendedSourceActivity activity)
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
        outerActivity.pullRefreshView.onHeaderRefreshComplete();
    }
}

/*
 * Handles a pull-to-load-more request. While the fragment has more pages, it advances the page and
 * loads it; otherwise it shows a no-more-data toast.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadMoreRunnable2 implements Runnable {

    final GoodsAppriseFragment fragment;

    LoadMoreRunnable2(GoodsAppriseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.hasNext) {
            // The page is incremented before loading, so loadPage reads the new page number.
            fragment.page++;
            fragment.loadPage(1);
        } else {
            AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
        }

        // The refresh is ended on both paths, so the pull indicator never stays stuck.
        fragment.refreshView.refreshComplete();
    }
}

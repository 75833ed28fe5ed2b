/*
 * Load-more step for the car source list: it requests another page while the activity still has
 * more, otherwise shows a toast, and it always closes the footer refresh.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class CarSourceLoadMoreRunnable2 implements Runnable {
    CarSourceLoadMoreRunnable2(SelectMyCarSourceActivity activity) {
        this.activity = activity;
    }

    final SelectMyCarSourceActivity activity;

    @Override
    public void run() {
        // refreshing holds the last reply's hasNext flag from MyCarSourceTask, and pageNo, which
        // that task sends as page, is raised before the request.
        if (this.activity.refreshing) {
            this.activity.pageNo += 1;
            this.activity.requestCarSources(1,
                    this.activity.pubDateIndex, this.activity.queryPubDate,
                    this.activity.carTypeCode);
        } else {
            AppUtil2.showToast("没有了", this.activity);
        }
        this.activity.refreshView.onFooterRefreshComplete();
    }
}

/*
 * Footer load-more step for goods sources. If hasMore is set, it increments pageNumber and calls
 * loadGoods with type 0 and the activity's current goods type and date filters; otherwise it
 * toasts. onFooterComplete is called in both cases.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadMoreGoodsSourceRunnable implements Runnable {

    final SelectGoodsSourceActivity activity;

    LoadMoreGoodsSourceRunnable(SelectGoodsSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hasMore) {
            activity.pageNumber++;
            activity.loadGoods(0, activity.goodsTypeId, activity.pubDateQuery);
        } else {
            AppUtil2.showToast("没有了", activity);
        }
        activity.pullToRefreshView.onFooterComplete();
    }
}

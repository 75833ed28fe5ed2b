/*
 * Pull-down handler for goods sources. When hasMore is set, it increments pageNumber and calls
 * loadGoods with type 1 and the current filters; otherwise it toasts. onComplete is called on the
 * pull view in both cases.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class RefreshGoodsSourceRunnable implements Runnable {

    final SelectGoodsSourceActivity activity;

    RefreshGoodsSourceRunnable(SelectGoodsSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hasMore) {
            activity.pageNumber++;
            activity.loadGoods(1, activity.goodsTypeId, activity.pubDateQuery);
        } else {
            AppUtil2.showToast("没有了", activity);
        }
        activity.pullToRefreshView.onComplete();
    }

}

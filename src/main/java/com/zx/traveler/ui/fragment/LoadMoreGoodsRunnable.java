/*
 * Load-more step for goods: when hasMore is set it advances pageNo and calls loadGoods with 0,
 * which SearchGoodsTask treats as appending. Otherwise a toast is shown, and finishLoadMore runs
 * either way.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadMoreGoodsRunnable implements Runnable {
    final SearchGoodsFragment owner;

    LoadMoreGoodsRunnable(SearchGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.hasMore) {
            owner.pageNo++;
            owner.loadGoods(0, owner.vehicleTypeId, owner.pubDate, owner.biddFlag);
        } else {
            AppUtil2.showToast("\u6ca1\u6709\u4e86", owner.getActivity());
        }
        owner.refreshView.finishLoadMore();
    }
}

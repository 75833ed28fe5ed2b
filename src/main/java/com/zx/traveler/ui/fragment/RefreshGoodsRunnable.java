/*
 * Pull-to-refresh for goods: resets pageNo to 1, reloads with first argument 1, which
 * SearchGoodsTask treats as replacing the list, and ends the refresh indicator.
 */
package com.zx.traveler.ui.fragment;

class RefreshGoodsRunnable implements Runnable {
    final SearchGoodsFragment owner;

    RefreshGoodsRunnable(SearchGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pageNo = 1;
        owner.loadGoods(1, owner.vehicleTypeId, owner.pubDate, owner.biddFlag);
        owner.refreshView.finishRefresh();
    }
}

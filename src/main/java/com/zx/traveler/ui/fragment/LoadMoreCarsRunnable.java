/*
 * Load-more step for car results: if the last response said more pages exist, it bumps pageNumber
 * and reloads with first argument 0, the value SearchAnswerTask treats as append. Otherwise it
 * shows a toast, and finishLoadMore runs in both cases.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class LoadMoreCarsRunnable implements Runnable {
    final SearchCarsFragment2 owner;

    LoadMoreCarsRunnable(SearchCarsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.hasMore) {
            owner.pageNumber++;
            owner.loadResults(0, owner.lengthId, owner.weightId, owner.typeId);
        } else {
            AppUtil2.showToast("\u6ca1\u6709\u4e86", owner.getActivity());
        }
        owner.refreshView.finishLoadMore();
    }
}

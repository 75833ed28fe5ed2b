/*
 * Pull-to-refresh for car results: resets pageNumber to 1, reloads with first argument 1, which
 * SearchAnswerTask treats as replacing the list, and ends the refresh indicator.
 */
package com.zx.traveler.ui.fragment;

class RefreshCarsRunnable implements Runnable {
    final SearchCarsFragment2 owner;

    RefreshCarsRunnable(SearchCarsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pageNumber = 1;
        owner.loadResults(1, owner.lengthId, owner.weightId, owner.typeId);
        owner.refreshView.finishRefresh();
    }
}

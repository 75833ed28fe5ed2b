/*
 * Footer-pull action for AuthenCarsFragment that loads the next page in append mode, or shows a
 * toast when no more pages remain.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class PullDownRefreshTask implements Runnable {
    final AuthenCarsFragment parent;

    PullDownRefreshTask(AuthenCarsFragment parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        if (parent.hasMore) {
            // The page number goes up before the load, because the task reads pageIndex when it
            // runs.
            parent.pageIndex++;
            parent.loadCars(0);
        } else {

            AppUtil2.showToast("没有了",parent.getActivity());

        }
        // The footer is reset in both branches, so the pull indicator never stays stuck.
        parent.refreshView.resetFooter();
    }
}

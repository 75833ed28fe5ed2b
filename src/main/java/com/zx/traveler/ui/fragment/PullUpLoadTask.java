package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

/**
 * Header action: advances pageIndex and loads that page in replace mode (1).
 */
class PullUpLoadTask implements Runnable {

    final AuthenCarsFragment parent;

    PullUpLoadTask(AuthenCarsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.hasMore) {
            parent.pageIndex++;
            parent.loadCars(1);
        } else {
            AppUtil2.showToast("没有了",parent.getActivity());
        }
        // The header is reset whether or not a load was started.
        parent.refreshView.resetHeader();
    }
}

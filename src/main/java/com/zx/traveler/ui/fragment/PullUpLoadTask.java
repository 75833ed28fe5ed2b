package com.zx.traveler.ui.fragment;

/**
 * Header action: goes back to page 1 and reloads it in replace mode (1).
 */
class PullUpLoadTask implements Runnable {

    final AuthenCarsFragment parent;

    PullUpLoadTask(AuthenCarsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.pageIndex = 1;
        parent.loadCars(1);
        parent.refreshView.resetHeader();
    }
}

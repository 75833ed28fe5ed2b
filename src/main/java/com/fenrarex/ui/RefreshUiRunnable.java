package com.fenrarex.ui;

import com.zx.traveler.config.MyConstants;

class RefreshUiRunnable implements Runnable {

    final DelayedUiTask outerTask;

    RefreshUiRunnable(DelayedUiTask task) {
        outerTask = task;
    }

    @Override
    public void run() {
        // The views are built before the animating flag is cleared and the search load starts.
        outerTask.outerListener.outerActivity.initSearchViews();
        SearchMode_IndexActivity.setSearchAnimating(outerTask.outerListener.outerActivity, false);
        outerTask.outerListener.outerActivity.loadSearchData();
        // only for a logged-in user
        if (-1L != MyConstants.userId)
            outerTask.outerListener.outerActivity.loadUserData();
    }
}

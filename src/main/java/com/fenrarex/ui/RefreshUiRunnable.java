/*
 * Runs on the UI thread at the end of the delayed chain begun by SearchAnimationListener. It
 * switches the activity's role, clears hasPendingAction and reloads cached items with false. When
 * the user id is not -1, it also loads the order counts.
 */
package com.fenrarex.ui;

import com.zx.traveler.config.AppConfig;

class RefreshUiRunnable implements Runnable {

    final DelayedUiTask outerTask;

    RefreshUiRunnable(DelayedUiTask task) {
        outerTask = task;
    }

    @Override
    public void run() {
        outerTask.outerListener.outerActivity.switchRole();
        outerTask.outerListener.outerActivity.hasPendingAction = false;
        outerTask.outerListener.outerActivity.loadCachedItems(false);
        // only for a logged-in user
        if (-1L != AppConfig.userId)
            outerTask.outerListener.outerActivity.loadOrderCounts();
    }
}

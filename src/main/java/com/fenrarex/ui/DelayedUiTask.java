/*
 * Runs on the Timer thread that SearchAnimationListener schedules and only hands RefreshUiRunnable
 * to the activity's UI thread, where the view work happens.
 */
package com.fenrarex.ui;

import java.util.TimerTask;

class DelayedUiTask extends TimerTask {

    final SearchAnimationListener outerListener;

    DelayedUiTask(SearchAnimationListener listener) {
        outerListener = listener;
    }

    @Override
    public void run() {
        outerListener.outerActivity.runOnUiThread(new RefreshUiRunnable(this));
    }
}

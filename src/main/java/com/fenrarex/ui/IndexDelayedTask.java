/*
 * Runs on the Timer's background thread, so it hands IndexUiRunnable to the activity's UI thread
 * instead of touching views directly.
 */
package com.fenrarex.ui;

import java.util.TimerTask;

/**
 * 延迟点执行的任务
 */
class IndexDelayedTask extends TimerTask {

    final IndexAnimationListener outer;

    IndexDelayedTask(IndexAnimationListener indexAnimationListener) {
        outer = indexAnimationListener;
    }

    @Override
    public void run() {
        outer.activity.runOnUiThread(new IndexUiRunnable(this));
    }
}

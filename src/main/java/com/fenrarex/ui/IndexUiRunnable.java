/*
 * On the UI thread, asks the index activity to switch version and then refresh its items, in that
 * order.
 */
package com.fenrarex.ui;

/**
 * 主界面在 UI 线程中执行的代码
 */
class IndexUiRunnable implements Runnable {
    final IndexDelayedTask task;

    IndexUiRunnable(IndexDelayedTask indexDelayedTask) {
        task = indexDelayedTask;
    }

    @Override
    public void run() {
        task.outer.activity.switchVersion();
        task.outer.activity.refreshIndexItems();
    }
}

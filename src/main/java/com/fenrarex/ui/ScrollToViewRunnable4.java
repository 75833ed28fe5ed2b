/*
 * Scrolls the activity's scrollView by the view's on-screen y, minus the scroll view's height,
 * minus onComplete(), then removes itself from uiHandler.
 */
package com.fenrarex.ui;

import android.view.View;

class ScrollToViewRunnable4 implements Runnable {
    final AddCarActivity activity;
    private final View view;

    ScrollToViewRunnable4(AddCarActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int y = location[1];
        com.zx.traveler.util.AppLog.error("AddCarActivity", "y:" + y);
        // With y 1500, height 1000 and onComplete 200, this gives scrollBy(0, 300); a negative
        // result scrolls up.
        int offset = y - activity.scrollView.getHeight() - activity.onComplete();
        activity.scrollView.scrollBy(0, (offset));
        activity.uiHandler.removeCallbacks(this);
    }
}

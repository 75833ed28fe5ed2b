/*
 * Scrolls the fragment's scrollView by the distance between a view's on-screen y and the bottom of
 * the visible area, then removes itself from mainHandler.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.util.AppLog;

class ScrollToViewRunnable2 implements Runnable
{
    final RegistStep3Fragment fragment;
    private final View view;

    ScrollToViewRunnable2(RegistStep3Fragment p_fragment, View p_view)
    {
        fragment = p_fragment;
        view = p_view;
    }

    @Override
    public void run()
    {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int y = location[1];
        AppLog.error("RegistStep3Fragment", (new StringBuilder()).append("y:").append(y).toString());
        // Example: y 1500, scrollView height 1000 and visible top 100 give a scroll of 400 down; a
        // negative result scrolls up.
        int delta = y - fragment.scrollView.getHeight() - fragment.getVisibleTop();
        fragment.scrollView.scrollBy(0, delta);
        fragment.mainHandler.removeCallbacks(this);
    }
}

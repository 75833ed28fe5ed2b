/*
 * Slides the tab cursor under the newly selected page of the activity's ViewPager.
 */
package com.fenrarex.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.TranslateAnimation;

public class GuaranteePageChangeListener implements OnPageChangeListener {
    final GuaranteeActivity activity;

    public GuaranteePageChangeListener(GuaranteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The start uses the old curIndex, which is updated only afterwards. With tabWidth 400,
        // moving from page 0 to page 1 slides the cursor from 0 to 200 pixels.
        activity.slideAnimation = new TranslateAnimation(activity.tabWidth * activity.curIndex / 2, activity.tabWidth
                * position / 2, 0, 0);
        activity.curIndex = position;
        // fillAfter keeps the cursor at the end offset once the 300 ms slide finishes.
        activity.slideAnimation.setFillAfter(true);
        activity.slideAnimation.setDuration(300);
        activity.cursor.startAnimation(activity.slideAnimation);

    }
}

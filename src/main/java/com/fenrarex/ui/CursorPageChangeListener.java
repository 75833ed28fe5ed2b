/*
 * Slides the appraise activity's tab underline cursor when the pager settles on a new page. It
 * builds a horizontal TranslateAnimation from the previous tab's slot to the new one, with a slot
 * being half the container width in single-tab mode and a third otherwise. It then stores the new
 * position in the activity's tabCount, so the next move starts from there.
 */
package com.fenrarex.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zx.traveler.util.AppLog;

/**
 * 指示图,页面变换事件监听器
 */
public class CursorPageChangeListener implements ViewPager.OnPageChangeListener {
    private Animation animation;
    final AppraiseAllInfoManagerActivity activity;

    public CursorPageChangeListener(AppraiseAllInfoManagerActivity act) {
        this.activity = act;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.isSingleTab) {
            AppLog.error("AppraiseAllInfoManagerActivity", "onPageSelected................");
            // In three-slot mode with containerWidth 720, a move from page 0 to page 2 animates x
            // from 0 to 720*2/3 = 480.
            animation = new TranslateAnimation(activity.containerWidth * activity.tabCount / 2,
                    activity.containerWidth * position / 2, 0, 0);
        } else {
            animation = new TranslateAnimation(activity.containerWidth * activity.tabCount / 3,
                    activity.containerWidth * position / 3, 0, 0);
        }
        // This must come after the animation is built, because the start offset above reads the
        // old tabCount.
        activity.tabCount = position;
        // fillAfter keeps the cursor at its end offset once the 300 ms run ends, instead of
        // snapping it back.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.cursorImage.startAnimation(animation);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}

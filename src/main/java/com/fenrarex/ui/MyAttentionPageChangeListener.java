/*
 * Slides the tab cursor under the page selected in MyAttentionActivity's ViewPager. Only
 * onPageSelected does anything: it animates the cursor horizontally by half the parent width per
 * tab and records the new tab in activity.currentTab.
 */
package com.fenrarex.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zx.traveler.util.AppLog;

public class MyAttentionPageChangeListener implements ViewPager.OnPageChangeListener {
    public MyAttentionPageChangeListener(MyAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // The start offset uses currentTab before the next line overwrites it. For example, with
        // parentWidth 720, moving from tab 0 to tab 1 slides from 0 to 360 pixels.
        cursorAnimation = new TranslateAnimation(this.activity.parentWidth * this.activity.currentTab / 2, this.activity.parentWidth * index / 2, 0, 0);
        this.activity.currentTab = index;
        AppLog.error("MyAttentionActivity", "index:" + index + ",cursorParentWidth * currIndex/ 2:" + this.activity.parentWidth * this.activity.currentTab / 2 + ",cursorParentWidth * index / 2:" + this.activity.parentWidth * index / 2);
        cursorAnimation.setFillAfter(true);// True:图片停在动画结束位置
        // Because fill-after keeps the cursor at its end offset, the next selection's start value
        // matches where the cursor actually sits.
        cursorAnimation.setDuration(300);
        this.activity.cursor.startAnimation(cursorAnimation);
    }

    private Animation cursorAnimation;
    final MyAttentionActivity activity;
}

/*
 * Slides the evaluation list's cursor image to the newly selected pager page; the scroll callbacks
 * do nothing.
 */
package com.fenrarex.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 评价列表标签页切换监听
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private Animation pageAnimation;

    final AppraiseListManagerActivity activity;

    public TabPageChangeListener(AppraiseListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int page) {// 页卡切换
        // Moves from half the container width times the old index, held in tabCount, to half times
        // the new one. For example, a width of 200 going from page 0 to page 1 animates x from 0
        // to 100. tabCount is overwritten right after, so it must still hold the old page here.
        pageAnimation = new TranslateAnimation((activity.containerWidth * activity.tabCount) / 2,
                (activity.containerWidth * page) / 2, 0, 0);
        activity.tabCount = page;
        pageAnimation.setFillAfter(true);// True:图片停在动画结束位置
        pageAnimation.setDuration(300);
        activity.cursorImage.startAnimation(pageAnimation);
    }

}

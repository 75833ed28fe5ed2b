/*
 * Slides the login tab cursor to the page the ViewPager selects, animating from the old page's
 * offset to the new one.
 */
package com.fenrarex.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

public class LoginPageChangeListener implements ViewPager.OnPageChangeListener{
    final LoginActivity activity;

    public LoginPageChangeListener(LoginActivity main)
    {
        this.activity = main;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // slide the tab cursor from the previous page to the selected one
        this.activity.cursorAnimation = new TranslateAnimation(this.activity.tabWidth * this.activity.currentPage / 2, this.activity.tabWidth * position / 2, 0.0F, 0.0F);
        // currentPage is updated only after the animation is built, because the start offset reads
        // the old page; e.g. with tabWidth 200, moving from page 0 to 1 slides from 0 to 100.
        this.activity.currentPage = position;
        // Fill-after keeps the cursor at its end offset once the 300 ms slide stops.
        this.activity.cursorAnimation.setFillAfter(true);
        this.activity.cursorAnimation.setDuration(300L);
        this.activity.cursor.startAnimation(this.activity.cursorAnimation);
    }
}

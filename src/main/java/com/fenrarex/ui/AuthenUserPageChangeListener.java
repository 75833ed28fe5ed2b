/*
 * Slides the tab cursor when the pager settles on a page, using the activity's tabWidth and
 * tabIndex as shared state, and ignores scroll callbacks.
 */
package com.fenrarex.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

/**
 * 页面切换监听器
 */
public class AuthenUserPageChangeListener implements ViewPager.OnPageChangeListener {

	public AuthenUserPageChangeListener(AuthenUserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Moves the cursor from tabWidth*oldIndex/2 to tabWidth*newIndex/2; for example, with
		// tabWidth 200, page 0 to 1 slides from 0 to 100. tabIndex is then updated so the next
		// slide starts here.
		activity.slideAnimation = new TranslateAnimation(
				activity.tabWidth * activity.tabIndex / 2,
				activity.tabWidth * position / 2, 0, 0);
		activity.tabIndex = position;
		activity.slideAnimation.setFillAfter(true);
		activity.slideAnimation.setDuration(300);
		activity.cursor.startAnimation(activity.slideAnimation);
	}

	final AuthenUserActivity activity;

}

/*
 * Page listener that slides the activity's tab cursor when the pager selects a page; scroll events
 * are ignored.
 */
package com.fenrarex.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

public class TabIndicatorPageListener implements ViewPager.OnPageChangeListener {
	final PushInfosListActivity activity;

	public TabIndicatorPageListener(PushInfosListActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void onPageSelected(int position) {
		// Each tab is a third of containerWidth. Moving from page 0 to page 2 with width 900
		// slides the cursor from x 0 to x 600. pageIndex is updated only after this line because
		// it supplies the start position.
		TranslateAnimation animation = new TranslateAnimation(
				activity.containerWidth
						* activity.pageIndex / 3,
				activity.containerWidth * position / 3, 0.0F,
				0.0F);

		activity.pageIndex = position;
		// Fill-after keeps the cursor at its end position once the 200 ms animation ends.
		animation.setFillAfter(true);
		animation.setDuration(200L);
		activity.cursor.startAnimation(animation);
	}
}

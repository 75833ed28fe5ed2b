/*
 * Slides the tab cursor under MyAppraiseManagerActivity's pager whenever a page is selected, and
 * ignores the scroll callbacks. It reads and writes the activity's currentIndex and reads
 * containerWidth and cursorView.
 */
package com.fenrarex.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AppraisePageChangeListener implements ViewPager.OnPageChangeListener {
	private Animation slideAnimation;
	final MyAppraiseManagerActivity activity;

	public AppraisePageChangeListener(MyAppraiseManagerActivity activity) {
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
		// Slide the cursor from the previous tab to the selected one
		slideAnimation = new TranslateAnimation(activity.containerWidth * activity.currentIndex / 2, activity.containerWidth * position / 2, 0, 0);
		// The start offset must be computed from the old index before this line. With
		// containerWidth 720, going from page 0 to page 1 slides from 0 to 360.
		activity.currentIndex = position;
		// Fill-after keeps the cursor at the new tab once the animation ends.
		slideAnimation.setFillAfter(true);
		slideAnimation.setDuration(300);
		activity.cursorView.startAnimation(slideAnimation);
	}
}

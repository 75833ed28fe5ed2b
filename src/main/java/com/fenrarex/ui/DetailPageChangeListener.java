/*
 * Slides the tab cursor to follow the selected pager page. On each selection it animates the
 * activity's cursor from the old page's offset to the new one and records the new pageIndex;
 * scroll callbacks are ignored.
 */
package com.fenrarex.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zx.traveler.util.AppLog;

/** 页面改变监听器 */
public class DetailPageChangeListener implements OnPageChangeListener {

	final SpecialLineDetailActivity activity;
	private Animation animation;

	public DetailPageChangeListener(SpecialLineDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

		AppLog.error("AppraiseAllInfoManagerActivity", "onPageSelected................");
		// Each page step moves half of parentWidth, so with parentWidth 720 going from page 0 to 1
		// runs x from 0 to 360; pageIndex must still hold the old page when the start point is
		// computed.
		animation = new TranslateAnimation(activity.parentWidth * activity.pageIndex / 2, activity.parentWidth * position / 2, 0, 0);
		activity.pageIndex = position;

		// Fill-after keeps the cursor at its end position after the 300 ms animation, since a
		// TranslateAnimation does not move the view itself.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursor.startAnimation(animation);
	}

}

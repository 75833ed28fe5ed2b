package com.fenrarex.ui;

import android.support.v4.view.ViewPager;

/**
 * 引导页翻页监听：记录当前页。
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuidActivity activity;

	GuidePageChangeListener(GuidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		com.zx.traveler.util.AppLog.error("GuidActivity", "page:" + position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

/*
 * A ViewPager that ignores finger swipes: noScroll starts true and nothing here changes it, so
 * both touch methods return false and pages change only through setCurrentItem. The scroll and
 * setCurrentItem overrides simply delegate to ViewPager.
 */
package com.zx.traveler.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSrcollViewPage extends ViewPager {
	private boolean noScroll = true;

	public NoSrcollViewPage(Context context) {
		super(context);
	}

	public NoSrcollViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false lets child views receive the touches instead of the pager.
		return noScroll ? false : super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return noScroll ? false : super.onTouchEvent(event);
	}

}

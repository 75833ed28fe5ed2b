/*
 * A ViewPager that treats an embedded Baidu MapView as always scrollable, so drags over the map
 * move the map instead of flipping pages; other children get ViewPager's normal check.
 */
package com.zx.traveler.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerCompat extends ViewPager {

	public ViewPagerCompat(Context context) {
		super(context);
	}

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v.getClass().getName().equals("com.baidu.mapapi.map.MapView")) {
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}

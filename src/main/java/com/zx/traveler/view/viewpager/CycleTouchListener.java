/*
 * Keeps a map-card pager's parents from intercepting its touches and measures down time and
 * movement to detect a tap. It takes no action on a tap and always returns false, so the pager
 * handles the event.
 */
package com.zx.traveler.view.viewpager;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class CycleTouchListener implements View.OnTouchListener {
	private long downTime;
	private float downX;
	private float downY;
	final CycleViewPagerUtil util;

	CycleTouchListener(CycleViewPagerUtil util) {
		super();
		this.util = util;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		PointF downP = new PointF();
		PointF curP = new PointF();
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = System.currentTimeMillis();
			downX = event.getX();
			downY = event.getY();
		}
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
			if (downP.x == curP.x && downP.y == curP.y) {
				return false;
			}
		}
		if (action == MotionEvent.ACTION_UP) {
			long time = System.currentTimeMillis() - downTime;
			float xL = Math.abs(event.getX() - downX);
			float yL = Math.abs(event.getY() - downY);
			if (time < 500 && xL < 25 && yL < 25) {
			}
		}
		return false;
	}
}

/*
 * Returning true from onTouch keeps events from reaching the attached view's own onTouchEvent, so
 * gestures on that view have no effect.
 */
package com.zx.traveler.ui.map;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event.
 */
class MapTouchBlocker implements View.OnTouchListener {
	final MyNearbyMapActivity activity;

	MapTouchBlocker(MyNearbyMapActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

}

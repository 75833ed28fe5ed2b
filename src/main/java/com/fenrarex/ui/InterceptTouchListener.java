/*
 * Callback contract for deciding from a MotionEvent whether to take over a touch, returning a
 * boolean.
 */
package com.fenrarex.ui;

import android.view.MotionEvent;

public interface InterceptTouchListener {
	/**
	 * 模拟Activity的onInterceptTouchEvent
	 */
	boolean interceptTouch(MotionEvent event);
}

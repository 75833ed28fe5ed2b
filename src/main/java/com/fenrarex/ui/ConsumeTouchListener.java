/*
 * Callback contract that hands an object a MotionEvent and returns whether it consumed it.
 */
package com.fenrarex.ui;

import android.view.MotionEvent;

public interface ConsumeTouchListener {
	/**
	 * 模拟Activity的onTouchEvent
	 */
	boolean consumeTouch(MotionEvent event);
}

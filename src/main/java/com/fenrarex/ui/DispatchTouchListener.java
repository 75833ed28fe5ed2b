/*
 * Callback contract for passing a MotionEvent along, returning a boolean to the caller.
 */
package com.fenrarex.ui;

import android.view.MotionEvent;

public interface DispatchTouchListener {
	/**
	 * 模拟Activity的dispatchTouchEvent
	 */
	boolean dispatchTouch(MotionEvent event);
}

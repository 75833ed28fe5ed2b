/*
 * Declares one touch hook that takes a MotionEvent and returns a boolean.
 */
package com.fenrarex.ui;

import android.view.MotionEvent;

public interface TouchInterceptor {
	public boolean dispatchTouch(MotionEvent ev);
}

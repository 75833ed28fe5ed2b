/*
 * Touch listener that swallows move gestures on its view by returning true for ACTION_MOVE and
 * passes every other action on.
 */
package com.fenrarex.ui;

import android.view.MotionEvent;
import android.view.View;

class NeiBerHuTouchListener implements View.OnTouchListener {

	final NeiBerHuActivity activity;

	NeiBerHuTouchListener(NeiBerHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean isConsume;
		// 消费移动事件，其余事件继续传递
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			isConsume = true;
			break;
		default:
			// Returning false lets the view's own handlers still receive down and up events.
			isConsume = false;
			break;
		}
		return isConsume;
	}
}

/*
 * Touch listener on the conversation list that hides the soft keyboard from the focused view,
 * using the fragment's input method manager.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

class SoftInputHideTouchListener implements View.OnTouchListener {

	final ConversationHistoryFragment fragment;

	SoftInputHideTouchListener(ConversationHistoryFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		Activity localActivity = this.fragment.getActivity();
		// The hide is attempted only when the window's soft input mode differs from 2.
		if (localActivity.getWindow().getAttributes().softInputMode != 2) {
			View localFlipper = localActivity.getCurrentFocus();
			// With no focused view there is no window token to hide from.
			if (localFlipper == null)
				return false;
			this.fragment.inputMethodManager.hideSoftInputFromWindow(
					localActivity.getCurrentFocus().getWindowToken(), 2);
		}
		// Returning false lets the list keep handling the touch, such as scrolls and item clicks.
		return false;
	}
}

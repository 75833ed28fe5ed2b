/*
 * Hands every intercepted touch event to the fragment's handleListTouch and returns that method's
 * boolean unchanged.
 */
package com.zx.traveler.ui.fragment;

import android.view.MotionEvent;

import com.fenrarex.ui.InterceptTouchListener;

class TouchListener implements InterceptTouchListener {

	@Override
	public boolean interceptTouch(MotionEvent ev) {
		return this.fragment.handleListTouch(ev);
	}
	
	final SearchGoodsFragment2 fragment;

	TouchListener(SearchGoodsFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

}

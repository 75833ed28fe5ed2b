/*
 * Forwards each touch event to the search fragment's handleTouch and returns its result as the
 * dispatch result.
 */
package com.zx.traveler.ui.fragment;

import android.view.MotionEvent;

import com.fenrarex.ui.TouchInterceptor;

class TouchForwardListener implements TouchInterceptor {
	final SearchCarsFragment owner;

	TouchForwardListener(SearchCarsFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean dispatchTouch(MotionEvent ev) {
		return owner.handleTouch(ev);
	}
}

package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tapping the turn icon area brings the road name panel back in.
 */
class NaviInitCallback implements View.OnTouchListener {
	private final NextRoadView owner;

	NaviInitCallback(NextRoadView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.showWithAnimation();
		}
		return true;
	}
}

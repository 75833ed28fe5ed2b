package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tapping the next-road panel shows the turn detail (the floor frame) in place of the direction icon.
 */
class DetailTextWatcher implements View.OnTouchListener {
	private final NextRoadView owner;

	DetailTextWatcher(NextRoadView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.showContent();
		}
		return true;
	}
}

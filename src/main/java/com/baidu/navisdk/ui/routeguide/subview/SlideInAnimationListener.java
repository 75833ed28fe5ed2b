package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the road name panel has slid in, the direction icon gives way to it.
 */
class SlideInAnimationListener implements Animation.AnimationListener {
	private final NextRoadView owner;

	SlideInAnimationListener(NextRoadView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.touchIcon.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

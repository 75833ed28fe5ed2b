package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the road name panel has slid out, the road name is hidden and the direction icon shows.
 */
class StateHolder implements Animation.AnimationListener {
	private final NextRoadView owner;

	StateHolder(NextRoadView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.roadNameText.setVisibility(View.INVISIBLE);
		owner.touchIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

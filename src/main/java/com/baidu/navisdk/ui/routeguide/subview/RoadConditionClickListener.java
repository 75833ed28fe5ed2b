package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The road condition button switches live traffic on or off.
 */
class RoadConditionClickListener implements View.OnClickListener {
	private final RouteGuideSubview owner;

	RoadConditionClickListener(RouteGuideSubview owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleItsOnOff();
	}
}

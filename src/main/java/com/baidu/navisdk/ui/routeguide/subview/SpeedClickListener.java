package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

/**
 * The speed button steps the simulated guidance speed.
 */
class SpeedClickListener implements View.OnClickListener {
	private final RouteGuideSubview owner;
	private final Context context;

	SpeedClickListener(RouteGuideSubview owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		owner.cycleGuidanceSpeed();
	}
}

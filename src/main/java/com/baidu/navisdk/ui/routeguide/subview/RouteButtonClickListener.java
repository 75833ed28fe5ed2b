/*
 * Handles taps on the pause button by restarting the UI manager's timer with 5000 and then
 * choosing an action on the owning subview from the FSM state and the locate mode: in
 * "SpaceSearch" it calls onSpaceSearch, in locate mode 2 it calls togglePause, and in any other
 * mode it calls showTrafficDelay.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.manager.RouteGuideUiManager;

class RouteButtonClickListener implements View.OnClickListener {

	private final RouteGuideSubview owner;
	private final Context context;

	RouteButtonClickListener(RouteGuideSubview owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {

		RouteGuideUiManager.getInstance().resetTimer();
		RouteGuideUiManager.getInstance().startTimer(5000);

		// The constant sits on the left of equals, so a null current state takes the
		// non-SpaceSearch branch instead of throwing.
		if (!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState())) {
			if (BNavConfig.pRGLocateMode == 2) {
				owner.togglePause(context);
			} else {
				owner.showTrafficDelay(context);
			}
		} else {
			owner.onSpaceSearch();
		}

	}
}

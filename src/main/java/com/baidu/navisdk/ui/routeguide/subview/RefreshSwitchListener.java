package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.manager.RouteGuideUiManager;

/**
 * The refresh button asks for the route again and closes the refresh hint.
 */
class RefreshSwitchListener implements View.OnClickListener {
	private final RouteGuideSubview owner;

	RefreshSwitchListener(RouteGuideSubview owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		RouteGuideUiManager.getInstance().resetTimer();
		if (owner.refreshLayout != null) {
			owner.refreshLayout.setVisibility(View.GONE);
		}
		RouteGuideFSM.getInstance().run("[刷新]按钮点击");
	}
}

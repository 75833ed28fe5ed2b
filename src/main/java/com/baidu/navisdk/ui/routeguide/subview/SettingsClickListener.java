package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;

/**
 * The settings button opens the guidance menu through the state machine.
 */
class SettingsClickListener implements View.OnClickListener {
	private final RouteGuideSubview owner;

	SettingsClickListener(RouteGuideSubview owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		RouteGuideFSM.getInstance().run("[菜单]按钮点击");
	}
}

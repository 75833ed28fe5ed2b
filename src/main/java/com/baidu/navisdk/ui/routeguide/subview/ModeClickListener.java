package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.manager.RouteGuideUiManager;
import com.zx.traveler.R;

/**
 * The map mode button switches between the car-up 3D view and the north-up 2D view.
 */
class ModeClickListener implements View.OnClickListener {
	private final RouteGuideSubview owner;
	private final Context context;

	ModeClickListener(RouteGuideSubview owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		RouteGuideUiManager.getInstance().resetTimer();
		RouteGuideUiManager.getInstance().startTimer(5000);
		if (owner.state == 1) {
			RouteGuideFSM.getInstance().run("[2D正北]按钮点击");
			owner.setHeaderState(R.drawable.header_icon_setting);
		} else {
			RouteGuideFSM.getInstance().run("[3D车头]按钮点击");
			owner.setHeaderState(R.drawable.header_icon_city);
		}
	}
}

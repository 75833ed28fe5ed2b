package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.manager.MapStateManager;
import com.baidu.navisdk.ui.routeguide.manager.RouteGuideUiManager;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

/**
 * The overview panel's buttons: zoom the guidance map one level (3 to 19), or hand edit and collect
 * to the guidance state machine.
 */
class OverviewListener implements ZoomControlListener {
	final RouteGuideSubview owner;

	OverviewListener(RouteGuideSubview owner) {
		this.owner = owner;
	}

	private void zoomBy(int step) {
		RouteGuideUiManager.getInstance().resetTimer();
		MapStatus ms = MapStateManager.getInstance().getMapStatus();
		if (ms != null) {
			ms._Level = Math.max(3, Math.min(19, ms._Level + step));
			MapStateManager.getInstance().setMapStatus(ms, 0);
		}
	}

	@Override
	public void onZoomIn() {
		zoomBy(1);
	}

	@Override
	public void onZoomOut() {
		zoomBy(-1);
	}

	@Override
	public void onEdit() {
		RouteGuideFSM.getInstance().run("[编辑]按钮点击");
	}

	@Override
	public void onCollection() {
		RouteGuideFSM.getInstance().run("[全览]按钮点击");
	}
}

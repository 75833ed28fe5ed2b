/*
 * Listens to route-guidance events from the navigation SDK for BNavigatorActivity. Only two events
 * have effects: when navigation starts, the SDK's waiting dialog is dismissed, and a page jump
 * with timing 1 or 2 closes the activity. Every other callback is empty.
 */
package com.zx.traveler.ui.map;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

class NavigatorListener implements IBNavigatorListener{
	final BNavigatorActivity activity;

	NavigatorListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notifyViewModeChanged(int newMode) {

	}

	@Override
	public void onYawingRequestSuccess() {

	}

	@Override
	public void onYawingRequestStart() {

	}

	@Override
	public void onPageJump(int jumpTiming, Object arg) {
		// Any other timing value leaves the activity open.
		if (1 == jumpTiming) {
			activity.finish();
		} else if (2 == jumpTiming) {
			activity.finish();
		}
	}

	@Override
	public void notifyStartNav() {
		BaiduNaviManager.getInstance().dismissWaitProgressDialog();
	}

	@Override
	public void notifySensorData(SensorData sensorData) {

	}

	@Override
	public void notifyLoacteData(LocData locData) {

	}

	@Override
	public void notifyGPSStatusData(int i) {

	}

	@Override
	public void notifyNmeaData(String nmeaData) {

	}
	
}

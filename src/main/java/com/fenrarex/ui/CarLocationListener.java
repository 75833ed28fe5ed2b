/*
 * Receives location fixes from the Baidu location SDK, stores their latitude and longitude on
 * MyCollectedCarsActivity and logs each fix. A null fix is only logged and keeps the previous
 * coordinates.
 */
package com.fenrarex.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zx.traveler.util.AppLog;

public class CarLocationListener implements BDLocationListener {
	final MyCollectedCarsActivity activity;

	public CarLocationListener(MyCollectedCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();
			AppLog.verbose("MyCollectedCarsActivity", "myLocationLatitude:" + activity.latitude
					+ ",myLocationLongitude:" + activity.longitude);
		} else {
			AppLog.verbose("MyCollectedCarsActivity", "定位失败!");
		}
	}
}

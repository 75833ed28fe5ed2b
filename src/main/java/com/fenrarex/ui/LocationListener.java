/*
 * Receives fixes from the location SDK, writes latitude and longitude straight into the activity's
 * fields, and logs them. A null fix only logs a failure and leaves the previous coordinates
 * unchanged.
 */
package com.fenrarex.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zx.traveler.util.AppLog;

public class LocationListener implements BDLocationListener {

	final MyCollectedCarsFindActivity activity;

	public LocationListener(final MyCollectedCarsFindActivity a) {
		activity = a;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();
			AppLog.verbose("MyCollectedCarsFindActivity", "myLocationLatitude:"
					+ activity.latitude + ",myLocationLongitude:"
					+ activity.longitude);
		} else {
			AppLog.verbose("MyCollectedCarsFindActivity", "定位失败!");
		}

	}
}

/*
 * Navigate-button handler for a selected POI: it keeps the coordinates and POI captured when the
 * marker was tapped, and on click it passes them and the POI's address to the activity's
 * startNavigation.
 */
package com.zx.traveler.ui.map;

import android.view.View;

import com.zx.traveler.bean.MyPoiInfo;

class PoiNavClickListener implements View.OnClickListener {
	final MarkerClickListener activity;
	private final MyPoiInfo poiInfo;
	private final Double longitude;
	private final Double latitude;

	PoiNavClickListener(MarkerClickListener activity, Double longitude, Double latitude, MyPoiInfo poiInfo) {
		this.activity = activity;
		this.longitude = longitude;
		this.latitude = latitude;
		this.poiInfo = poiInfo;
	}

	@Override
	public void onClick(View v) {
		activity.activity.startNavigation(longitude, latitude, poiInfo.address);

	}
}

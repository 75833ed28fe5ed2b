/*
 * Navigate-button handler for a selected distribution station, holding the coordinate strings and
 * the station bean captured when its marker was tapped.
 */
package com.zx.traveler.ui.map;

import android.view.View;

import com.zx.traveler.bean.DistributionStationContentBean;

class StationNavClickListener implements View.OnClickListener {
	final MarkerClickListener activity;
	private final DistributionStationContentBean disStationLists;
	private final String longitude;
	private final String latitude;

	StationNavClickListener(MarkerClickListener activity, String latitude, String longitude, DistributionStationContentBean disStationLists) {
		this.activity = activity;
		this.longitude = longitude;
		this.latitude = latitude;
		this.disStationLists = disStationLists;
	}

	@Override
	public void onClick(View v) {
		// The strings are parsed only on click, so a non-numeric value throws
		// NumberFormatException here; latitude is passed first and the station's address last.
		activity.activity.startNavigation(Double.valueOf(latitude), Double.valueOf(longitude), disStationLists.getAddr());

	}
}

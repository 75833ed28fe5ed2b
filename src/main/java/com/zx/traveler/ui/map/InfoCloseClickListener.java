/*
 * Finishes MyLocationActivity when the car info panel built by MyLocationMarkerClickListener is
 * tapped.
 */
package com.zx.traveler.ui.map;

import android.view.View;

class InfoCloseClickListener implements View.OnClickListener {
	
	final MyLocationMarkerClickListener markerListener;
	
	InfoCloseClickListener(MyLocationMarkerClickListener markerListener) {
		this.markerListener = markerListener;
	}
	
	@Override
	public void onClick(View v) {

		markerListener.activity.finish();

	}
}

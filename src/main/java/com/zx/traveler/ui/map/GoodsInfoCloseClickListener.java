/*
 * Closes MyLocationActivity when the goods info panel is tapped, by finishing the activity held by
 * the marker listener that created it.
 */
package com.zx.traveler.ui.map;

import android.view.View;

class GoodsInfoCloseClickListener implements View.OnClickListener {
	
	final MyLocationMarkerClickListener markerListener;
	
	GoodsInfoCloseClickListener(MyLocationMarkerClickListener markerListener) {
		this.markerListener = markerListener;
	}
	
	@Override
	public void onClick(View v) {

		markerListener.activity.finish();

	}
}

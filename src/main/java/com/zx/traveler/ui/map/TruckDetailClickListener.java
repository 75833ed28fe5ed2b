/*
 * Opens TruckDetailActivity for one car source when its map info panel is tapped, passing
 * carSourceId as an extra of the same name. The activity is started from the MapViewActivity held
 * by the owning marker listener.
 */
package com.zx.traveler.ui.map;

import android.content.Intent;
import android.view.View;

import com.fenrarex.ui.TruckDetailActivity;

class TruckDetailClickListener implements View.OnClickListener {
	
	final MapViewMarkerClickListener mapListener;
	
	private final String carSourceId;
	
	TruckDetailClickListener(MapViewMarkerClickListener mapListener, String carSourceId) {
		this.mapListener = mapListener;
		this.carSourceId = carSourceId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mapListener.activity, TruckDetailActivity.class);
		intent.putExtra("carSourceId", carSourceId);
		mapListener.activity.startActivity(intent);
	}
}

/*
 * Runs as an AuthAction that records a statistics event and then opens MyNearbyMapActivity for the
 * station name at the stored list position.
 */
package com.fenrarex.ui;

import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.action.AuthAction;
import com.zx.traveler.action.AuthGate;
import com.zx.traveler.ui.map.MyNearbyMapActivity;

class DisStationClickTask extends AuthAction {

	final NeiBerHuActivity activity;
	private final int position;

	DisStationClickTask(NeiBerHuActivity activity, AuthGate authGate,
			int position) {
		super(authGate);
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		// Reports one occurrence of the DistributionStation event to StatService, labelled with
		// the station_goods string.
		StatService.onEvent(activity, "DistributionStation", activity
				.getString(R.string.station_goods), 1);
		Intent intent = new Intent(activity,
				MyNearbyMapActivity.class);
		// position must index into activity.names, or this throws ArrayIndexOutOfBoundsException
		// before the map screen starts.
		intent.putExtra("key", activity.names[position]);
		intent.putExtra("isDisStation", true);
		activity.startActivity(intent);
	}

}

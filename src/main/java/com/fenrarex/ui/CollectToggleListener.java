/*
 * Click handler for a collected-car row that calls the activity's loadCollectedCars with the row's
 * vehicle code, then logs the item's collect flag.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.MyCollectedCarsFindBean;
import com.zx.traveler.util.AppLog;

class CollectToggleListener implements View.OnClickListener {
	private final MyCollectedCarsFindBean.CollectedCarFindItemBean item;
	final MyCollectedCarsAdapter owner;

	CollectToggleListener(final MyCollectedCarsAdapter owner,
			final MyCollectedCarsFindBean.CollectedCarFindItemBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		owner.activity.loadCollectedCars(item.getVehicleCode());
		// Logs the collect flag as this row's item holds it at click time.
		AppLog.verbose("MyCollectedCarsFindActivity",
				"itemsBean.getIsCollect()2:" + item.getIsCollect());
	}
}

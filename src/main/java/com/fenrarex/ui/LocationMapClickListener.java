/*
 * Click handler that opens MyLocationActivity for an order's destination. It passes the
 * destination description, coordinates, detailed address and order id, and marks the launch as
 * coming from order detail.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppLog;

class LocationMapClickListener implements View.OnClickListener {

	private final OrderDetailContentItemBean contentItem;

	final OrderDetailActivity activity;
	
	LocationMapClickListener(OrderDetailActivity activity,
			OrderDetailContentItemBean contentItem) {
		super();
		this.activity = activity;
		this.contentItem = contentItem;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity,
				MyLocationActivity.class);
		it.putExtra("goodsDes", contentItem.getGoodsDes());
		// latitude comes from getNandDes and longitude from getEandDes; each extra keeps whatever
		// type its getter returns.
		it.putExtra("latitude", contentItem.getNandDes());
		it.putExtra("longitude", contentItem.getEandDes());
		it.putExtra("detailLocation", contentItem.getGoodsDesDet());
		it.putExtra("isFromOrderDetail", true);
		// orderId comes from the activity, not from the item, so it is whatever order the activity
		// last set.
		it.putExtra("orderId", activity.orderId);
		AppLog.debug("OrderDetailActivity", "orderId:" + activity.orderId);
		activity.startActivity(it);
	}

}

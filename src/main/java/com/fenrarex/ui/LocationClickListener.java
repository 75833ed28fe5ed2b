/*
 * Opens MyLocationActivity for the order's destination, passing its description, coordinates and
 * detailed location along with the activity's orderId and a flag that marks the order-detail
 * screen as the caller.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppLog;

class LocationClickListener implements View.OnClickListener {
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;

	LocationClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		Intent gPS = new Intent(activity, MyLocationActivity.class);
		gPS.putExtra("goodsDes", bean
				.getGoodsDes());
		// The latitude extra comes from getNandDes and the longitude extra from getEandDes.
		gPS.putExtra("latitude", bean
				.getNandDes());
		gPS.putExtra("longitude", bean
				.getEandDes());
		gPS.putExtra("detailLocation", bean
				.getGoodsDesDet());
		gPS.putExtra("isFromOrderDetail", true);
		// orderId is read from the activity, not from the bean.
		gPS.putExtra("orderId", activity.orderId);
		AppLog
				.debug("OrderDetailActivity", "orderId:" + activity.orderId);
		activity.startActivity(gPS);
	}
}

/*
 * Opens MyLocationActivity to show this order's goods destination: its description, latitude from
 * getNandDes, longitude from getEandDes and the detailed address. It also passes isFromOrderDetail
 * as true and the activity's own orderId field rather than the bean's id, logging that id first.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppLog;

class ShowLocationClickListener implements OnClickListener {
	
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;
	
	ShowLocationClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyLocationActivity.class);
		intent.putExtra("goodsDes", bean.getGoodsDes());
		intent.putExtra("latitude", bean.getNandDes());
        intent.putExtra("longitude", bean.getEandDes());
        intent.putExtra("detailLocation", bean.getGoodsDesDet());
        intent.putExtra("isFromOrderDetail", true);
        intent.putExtra("orderId", activity.orderId);
        AppLog.debug("OrderDetailActivity", "orderId:" + activity.orderId);
        activity.startActivity(intent);
	}
}

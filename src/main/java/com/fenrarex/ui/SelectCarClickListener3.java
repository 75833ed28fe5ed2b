/*
 * Click handler that opens MyCarActivity in car-selection mode, waiting for a result, and records
 * the item's order id on the activity.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.IntentUtil;

class SelectCarClickListener3 implements View.OnClickListener {

	private final OrderDetailContentItemBean contentItem;

	final OrderDetailActivity activity;
	
	SelectCarClickListener3(OrderDetailActivity activity, OrderDetailContentItemBean contentItem) {
		super();
		this.activity = activity;
		this.contentItem = contentItem;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("selectCar", true);
		IntentUtil.startActivityForResult(activity, MyCarActivity.class, activity.changeCarRequestCode, bundle);
		// orderId is stored in the same click that starts the selection, so it is set before any
		// result comes back; ChangeCarTask3 reads activity.orderId when it builds its request.
		activity.orderId = Long.parseLong(contentItem.getOrderId());
	}
	
}

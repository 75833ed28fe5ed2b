/*
 * Starts CommonDealActivity for a result with request code 335, passing the order id, type and
 * orderType. It then closes the dialog that offered this option, so the result comes back to the
 * activity under 335.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.view.dialog.BaseDialog;

class ToCommonDealListener implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;
	private final int type;
	private final int orderType;
	private final BaseDialog dialog;

	ToCommonDealListener(OrderDetailActivity activity,
			OrderDetailContentItemBean orderItem, int type, int orderType,
			BaseDialog dialog) {
		this.activity = activity;
		this.orderItem = orderItem;
		this.type = type;
		this.orderType = orderType;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent();
		intent.setClass(activity, CommonDealActivity.class);
		intent.putExtra("orderId", orderItem.getOrderId());
		intent.putExtra("type", type);
		intent.putExtra("orderType", orderType);
		activity.startActivityForResult(intent,
				335);
		dialog.dismiss();
	}
}

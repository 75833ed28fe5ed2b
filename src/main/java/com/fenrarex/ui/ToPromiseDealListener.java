/*
 * Starts PromiseDealActivity for a result with request code 340, passing the order id, type and
 * orderType. It then closes the dialog that offered this option.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.view.dialog.BaseDialog;

class ToPromiseDealListener implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;
	private final int type;
	private final int orderType;
	private final BaseDialog dialog;

	ToPromiseDealListener(OrderDetailActivity activity,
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
		intent.setClass(activity, PromiseDealActivity.class);
		intent.putExtra("orderId", orderItem.getOrderId());
		intent.putExtra("type", type);
		// payInfoType is 1 for the car owner and 2 for the goods owner. When the user is neither,
		// no payInfoType extra is put.
		if (activity.isCarOwner(orderItem)) {
			// 1车主
			intent.putExtra("payInfoType", 1);
		} else if (activity.isGoodsOwner(orderItem)) {
			// 2货主
			intent.putExtra("payInfoType", 2);
		}
		intent.putExtra("orderType", orderType);
		activity.startActivityForResult(intent,
				340);
		dialog.dismiss();
	}
}

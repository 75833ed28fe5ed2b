/*
 * On click, picks the other party of an order and shows a call dialog for them. A car owner gets
 * the goods contact's name and phone; anyone else gets the cars contact's name and number.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

class CallContactListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;
	/**
	 * Holds the number from the most recent click and is overwritten on each click.
	 */
	String phone;

	CallContactListener(final MyOrderActivity activity, final OrderItemBean o) {
		this.activity = activity;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		if (activity.isCarOwner(orderItem)) {
			phone = orderItem.getGoodsPhone();

			DialogUtil.showCallDialog(activity,
					orderItem.getGoodsLinkName(), phone);
		} else {
			phone = orderItem.getCarsLinkBillId();

			DialogUtil.showCallDialog(activity,
					orderItem.getCarsLinkName(), phone);
		}

	}
}

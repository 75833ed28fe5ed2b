/*
 * Shows the service call dialog for whoever is on the other side of the order. isCarOwner selects
 * the goods contact or the cars contact, and the fixed "Y" goes as the last argument either way.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

class PhoneDialerListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	PhoneDialerListener(final MyOrderActivity activity, final OrderItemBean o) {
		this.activity = activity;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		if (activity.isCarOwner(orderItem)) {
			String phone = orderItem.getGoodsPhone();
			DialogUtil.showCallServiceDialog(activity, orderItem
					.getGoodsLinkName(), phone, "Y");
		} else {
			String phone = orderItem.getCarsLinkBillId();
			DialogUtil.showCallServiceDialog(activity, orderItem
					.getCarsLinkName(), phone, "Y");
		}

	}
}

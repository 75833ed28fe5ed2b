/*
 * Opens the call dialog for the other party of an order.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

/**
 * 一键联系点击事件监听
 * 
 */
class OrderContactClickListener implements View.OnClickListener {

	final MyOrderActivity activity;

	private final OrderItemBean order;

	OrderContactClickListener(MyOrderActivity activity, OrderItemBean order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// A car owner is shown the goods side's contact name and phone; anyone else gets the car
		// side's link name, with getCarsLinkBillId as the number. Both branches pass "Y" as the
		// last argument.
		if (activity.isCarOwner(order)) {
			String linkPhone = order.getGoodsPhone();
			DialogUtil.showCallServiceDialog(activity,
					order.getGoodsLinkName(), linkPhone, "Y");
		} else {
			String linkPhone = order.getCarsLinkBillId();
			DialogUtil.showCallServiceDialog(activity,
					order.getCarsLinkName(), linkPhone, "Y");
		}

	}
}

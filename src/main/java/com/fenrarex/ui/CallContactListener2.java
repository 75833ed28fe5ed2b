/*
 * Opens the call-service dialog for the other party on an order. When the current user is the car
 * owner, it uses the goods side's phone, contact name and audit flag. Otherwise it uses the car
 * side's link bill id, name and audit flag.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

class CallContactListener2 implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;

	CallContactListener2(OrderDetailActivity activity,
			OrderDetailContentItemBean orderItem) {
		this.activity = activity;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View v) {
		if (activity.isCarOwner(orderItem)) {
			String linkPhone = orderItem.getGoodsPhone();
			DialogUtil.showCallServiceDialog(activity,
					orderItem.getGoodslinkMan(), linkPhone,
					orderItem.getIsGoodAudit());
		} else {
			String linkPhone = orderItem.getCarsLinkBillId();
			DialogUtil.showCallServiceDialog(activity,
					orderItem.getCarsLinkName(), linkPhone,
					orderItem.getIsCarAudit());
		}

	}
}

/*
 * Asks for receipt confirmation only when getCarOwnerCon is "3"; otherwise a toast says the car
 * owner has not delivered yet. The dialog is kept in the dialog field so the listeners handed this
 * instance can reach it.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

// 货物是否签收
class ReceiveGoodsListener implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;
	Dialog dialog;

	ReceiveGoodsListener(OrderDetailActivity activity,
			OrderDetailContentItemBean orderItem) {
		this.activity = activity;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View arg0) {
		if ("3".equals(orderItem.getCarOwnerCon())) {
			dialog = DialogUtil.showConfirmCancelDialog(activity, "货物是否已送到，并已完成签收？",
					new DismissClickListener2(this),
					new ModifyStatusClickListener(this, orderItem));
		} else {
			AppUtil2.showToast("车主未送达，不能签收！", activity);
		}
	}
}

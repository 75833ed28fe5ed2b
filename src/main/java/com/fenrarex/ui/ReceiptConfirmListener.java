/*
 * Handles sign-off for an order. When the car owner confirm value is 3, it asks the user to
 * confirm delivery and receipt; otherwise it shows a toast saying the goods are not yet delivered.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

class ReceiptConfirmListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	/**
	 * Set only in the confirm branch; the cancel and confirm listeners dismiss it through this
	 * field.
	 */
	Dialog dialog;

	ReceiptConfirmListener(final MyOrderActivity activity, final OrderItemBean o) {
		this.activity = activity;
		this.orderItem = o;
	}

	@Override
	public void onClick(View v) {
		if (orderItem.getCarOwnerConfirm() == 3) {
			dialog = DialogUtil.showConfirmCancelDialog(activity, "货物是否已送到，并已完成签收？",
					new ReceiptCancelListener(this), new ReceiptConfirmActionListener(
							this, orderItem));
		} else {
			AppUtil2.showToast("车主未送达，不能签收！", activity);
		}
	}
}

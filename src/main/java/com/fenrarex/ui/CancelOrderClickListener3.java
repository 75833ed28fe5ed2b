/*
 * Click handler that asks the user to confirm cancelling an order. It wires the two buttons of the
 * confirmation dialog to CancelDialogDismissListener2 and CancelOrderConfirmListener.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

class CancelOrderClickListener3 implements View.OnClickListener {

	private final OrderDetailContentItemBean contentItem;

	final OrderDetailActivity activity;
	
	private final int position;

	CancelOrderClickListener3(OrderDetailActivity activity,
			OrderDetailContentItemBean contentItem, int position) {
		super();
		this.activity = activity;
		this.contentItem = contentItem;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The dialog is kept on the activity because both button listeners dismiss it through
		// parent.activity.cancelDialog. The item and position are forwarded unchanged to the
		// confirm listener.
		activity.cancelDialog = DialogUtil.showConfirmCancelDialog(
				activity,
				"确定取消订单吗？",
				new CancelDialogDismissListener2(this),
				new CancelOrderConfirmListener(this, contentItem, position));
	}
	
}

/*
 * Opens the cancel-order confirmation dialog and stores it in activity.cancelDialog. One button
 * listener only closes it, and the other submits the cancellation for the captured bean and
 * orderType.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

class CancelOrderClickListener4 implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean bean;
	private final int orderType;
	
	CancelOrderClickListener4(OrderDetailActivity activity, OrderDetailContentItemBean bean, int orderType) {
		this.activity = activity;
		this.bean = bean;
		this.orderType = orderType;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog has to be assigned here because both button listeners later dismiss it
		// through this field.
		activity.cancelDialog = DialogUtil.showConfirmCancelDialog(activity, "确定取消订单吗？", new CancelDialogDismissListener3(this), new CancelOrderConfirmListener2(this, bean, orderType));
	}

}

/*
 * Runs the same confirm steps as CancelOrderConfirmListener2 but holds the activity directly: it
 * dismisses activity.cancelDialog, shows a cancellable progress dialog, then calls uploadReceipt
 * with 5 and the stored orderType.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class CancelOrderListener2 implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean bean;
	private final int orderType;
	
	CancelOrderListener2(OrderDetailActivity activity, OrderDetailContentItemBean bean, int orderType) {
		this.activity = activity;
		this.bean = bean;
		this.orderType = orderType;
	}
	
	@Override
	public void onClick(View v) {
		// activity.cancelDialog must already be set before this click, or the dismiss call is made
		// on null.
		activity.cancelDialog.dismiss();
		activity.progressDialog = ProgressDialog.show(activity, null, "正在修改订单状态...");
		activity.progressDialog.setCancelable(true);
		activity.uploadReceipt(bean, 5, orderType);
	}

}

/*
 * Proceed button of the sign-off dialog. It closes the owner's dialog, sets flagC on the activity,
 * shows a progress dialog and calls uploadReceipt with the order and the values 3 and 1.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class ConfirmReceiptProceedClickListener implements OnClickListener {
	
	private final OrderDetailContentItemBean bean;
	final ConfirmReceiptClickListener owner;
	
	ConfirmReceiptProceedClickListener(ConfirmReceiptClickListener owner, OrderDetailContentItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}
	
	public void onClick(View v) {
		owner.dialog.dismiss();
		// 进入确认送达接口
		owner.activity.flagC = true;
		owner.activity.progressDialog = ProgressDialog.show(owner.activity, null, "正在修改订单状态...");
		owner.activity.uploadReceipt(bean, 3, 1);
	}
}

/*
 * Confirm button of the no-payment arrival dialog. It closes actionDialog, sets the activity's
 * pendingFlag, shows a progress dialog and submits the arrival with amount 0.0 and pay way 0.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class ArrivalNoPaymentClickListener implements OnClickListener {

	private final OrderDetailContentItemBean bean;
	final ArrivalConfirmClickListener owner;
	
	ArrivalNoPaymentClickListener(ArrivalConfirmClickListener owner, OrderDetailContentItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.actionDialog.dismiss();
		owner.activity.pendingFlag = true;
        
        // 进入付款给车主接口
        owner.activity.progressDialog = ProgressDialog.show(owner.activity, null, "正在修改订单状态...");
		// Unlike the paid path, this progress dialog is explicitly made cancellable.
		owner.activity.progressDialog.setCancelable(true);
        owner.activity.submitOrderAmount(bean, 0.0, 0); // 不需要付款
	}
}

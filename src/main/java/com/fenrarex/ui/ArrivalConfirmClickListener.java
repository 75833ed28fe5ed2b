/*
 * Starts confirming that an order has arrived by opening one of two dialogs on the order-detail
 * activity. The dialog is stored in the activity's actionDialog, which the dismiss and submit
 * listeners created here later close.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

class ArrivalConfirmClickListener implements OnClickListener {

	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;
	
	ArrivalConfirmClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		
		// An empty order account opens the dialog with an amount field and a pay-way choice. Any
		// other value, including null, opens a plain confirm dialog with no payment.
		if ("".equals(bean.getOrderAccount())) {
			activity.actionDialog = DialogUtil.showDriverArrivedDialog(activity, "确认订单到达？",
					new DismissArrivalDialogClickListener(this), new ArrivalPaymentClickListener(this, bean), new ArrivalCancelClickListener(this));
		} else {
			// 不需要付款
			activity.actionDialog = DialogUtil.showConfirmCancelDialog(activity,
					"确认订单到达？", new DismissPaymentDialogClickListener(this), new ArrivalNoPaymentClickListener(this, bean));
		}
	}
}

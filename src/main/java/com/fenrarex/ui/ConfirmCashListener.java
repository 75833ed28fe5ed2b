/*
 * Confirm button of the cash-payment dialog: dismisses the dialog held by the parent listener
 * first, then calls confirmOrder on the parent's activity with the bean.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class ConfirmCashListener implements View.OnClickListener {
	private final OrderDetailContentItemBean bean;
	final ConfirmCashDialogListener parent;

	ConfirmCashListener(ConfirmCashDialogListener parent, OrderDetailContentItemBean bean) {
		this.parent = parent;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		parent.dialog.dismiss();
		parent.activity.confirmOrder(bean);
	}
}

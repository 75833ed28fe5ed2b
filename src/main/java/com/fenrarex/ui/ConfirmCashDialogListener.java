/*
 * Shows a confirm/cancel dialog asking whether the goods owner's cash payment was received, wiring
 * cancel to DialogDismissListener5 and confirm to ConfirmCashListener.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

class ConfirmCashDialogListener implements View.OnClickListener {
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;
	/**
	 * Holds the shown dialog; both button listeners dismiss it through this field when they are
	 * clicked.
	 */
	Dialog dialog;

	ConfirmCashDialogListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		dialog = DialogUtil
				.showConfirmCancelDialog(activity,
						"是否确认收到货主现金付款？",
						new DialogDismissListener5(this), new ConfirmCashListener(this, bean));
	}
}

/*
 * Click handler that asks the user to confirm the goods are loaded. It stores the dialog so its
 * cancel and confirm listeners can dismiss it through this object.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

class LoadedConfirmListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	/**
	 * Reassigned on each click; the child listeners read it only after it has been shown.
	 */
	Dialog dialog;

	LoadedConfirmListener(final MyOrderActivity activity, final OrderItemBean o) {
		this.activity = activity;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		dialog = DialogUtil.showConfirmCancelDialog(activity, "确认已装货？",
				new CancelLoadDialogListener(this), new LoadedConfirmActionListener(
						this, orderItem)); 
	}
}

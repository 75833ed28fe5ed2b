/*
 * Confirm-button handler of the cancel-order dialog. It closes the dialog, shows a progress dialog
 * and hands the item to the activity's uploadReceipt with the value 5 and the list position.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class CancelOrderConfirmListener implements View.OnClickListener {

	final CancelOrderClickListener3 parent;
	
	private final OrderDetailContentItemBean contentItem;
	private final int position;
	
	CancelOrderConfirmListener(CancelOrderClickListener3 parent,
			OrderDetailContentItemBean contentItem, int position) {
		super();
		this.parent = parent;
		this.contentItem = contentItem;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		parent.activity.cancelDialog.dismiss();
		// The progress dialog goes into the shared activity.progressDialog field, and
		// setCancelable(true) lets the user close it with back.
		parent.activity.progressDialog = ProgressDialog.show(parent.activity, null, "正在修改订单状态...");
		parent.activity.progressDialog.setCancelable(true);
		parent.activity.uploadReceipt(contentItem, 5, position);
	}

}

/*
 * Confirms the liability dialog and asks the activity to move the order to status 5.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.AppUtil2;

// 责任确认
class ConfirmLiabilityListener implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;
	private final Dialog dialog;
	private final int position;

	ConfirmLiabilityListener(OrderDetailActivity activity, Dialog dialog,
			OrderDetailContentItemBean orderItem, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.orderItem = orderItem;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// A pendingCount of 0 means no liable party was picked. Only a toast asking for a choice
		// is shown, and the dialog stays open.
		if (activity.pendingCount == 0) {
			AppUtil2.showToast("请选择担责方！", activity);
		} else {
			dialog.dismiss();

			// The progress dialog is cancelable and is kept on the activity, where OrderStateTask2
			// dismisses it once the reply arrives.
			activity.progressDialog = ProgressDialog.show(activity, null,
					"正在修改订单状态...");
			activity.progressDialog.setCancelable(true);

			activity.uploadReceipt(orderItem, 5, position);
		}
	}
}

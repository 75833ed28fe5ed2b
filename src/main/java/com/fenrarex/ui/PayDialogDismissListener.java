/*
 * Cancel handler for the balance payment dialog: it dismisses task.dialog and then asks the
 * activity to query the balance again.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

//去支付页面的dialogDismiss监听
class PayDialogDismissListener implements OnClickListener {
	final PayforBalanceTask task;

	PayDialogDismissListener(PayforBalanceTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.dialog.dismiss();
		// 查询余额
		task.activity.queryBalance();
	}
}

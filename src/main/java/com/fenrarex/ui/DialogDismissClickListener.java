/*
 * Click handler that closes the order activity's payTypeDialog, which it reaches through the
 * ArrivalConfirmListener it was built with.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 对话框取消点击事件监听
 * 
 * 
 */
class DialogDismissClickListener implements View.OnClickListener {

	final ArrivalConfirmListener dialog;

	DialogDismissClickListener(ArrivalConfirmListener dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.orderActivity.payTypeDialog.dismiss();
	}
}

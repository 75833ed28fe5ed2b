/*
 * Closes MyWalletActivity when a dialog using this listener is cancelled, for example by the back
 * key.
 */
package com.fenrarex.ui;

import android.content.DialogInterface;

/*
 * 取消监听器：对话框取消时关闭页面。
 */
class CancelFinishListener implements DialogInterface.OnCancelListener {
	final MyWalletActivity activity;

	CancelFinishListener(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}

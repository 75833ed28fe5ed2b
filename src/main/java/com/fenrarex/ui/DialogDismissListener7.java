/*
 * Dismisses host.dialog, which is read at click time, so ReceiptConfirmListener2 must have stored
 * its dialog before this button is pressed.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DialogDismissListener7 implements OnClickListener {
	final ReceiptConfirmListener2 host;

	DialogDismissListener7(ReceiptConfirmListener2 host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.dialog.dismiss();
	}
}

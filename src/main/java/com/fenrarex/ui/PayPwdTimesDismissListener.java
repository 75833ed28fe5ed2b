/*
 * Closes PayPwdTimesActivity.confirmDialog and nothing else; that dialog must be set on the
 * activity before the click.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class PayPwdTimesDismissListener implements OnClickListener {
	final PayPwdTimesActivity activity;

	PayPwdTimesDismissListener(PayPwdTimesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}

}

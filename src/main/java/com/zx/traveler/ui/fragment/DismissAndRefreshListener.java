/*
 * Closes the registration fragment's confirmDialog, then calls submitForm, so the dialog is gone
 * before the form is sent again.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DismissAndRefreshListener implements OnClickListener {
	final RegistStep3Fragment owner;

	DismissAndRefreshListener(RegistStep3Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.confirmDialog.dismiss();
		this.owner.submitForm();
	}
}

/*
 * Only closes the registration fragment's confirmDialog. That field must be set before a click can
 * arrive.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClickListener implements OnClickListener {
	final RegistStep3Fragment owner;

	DismissDialogClickListener(RegistStep3Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.confirmDialog.dismiss();
	}
}

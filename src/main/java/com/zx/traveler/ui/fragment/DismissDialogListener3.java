/*
 * Closes the dialog it was built with when tapped, so each instance serves one dialog. It also
 * keeps a reference to the search fragment.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class DismissDialogListener3 implements OnClickListener {
	final SearchCarsFragment owner;
	private final BaseDialog dialog;

	DismissDialogListener3(SearchCarsFragment owner, BaseDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

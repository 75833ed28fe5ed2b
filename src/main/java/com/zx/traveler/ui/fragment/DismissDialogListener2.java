/*
 * Button handler that only closes the owning fragment's delete dialog, leaving the list and
 * selection as they are.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
	final HandlePushInfosFragment fragment;

	DismissDialogListener2(HandlePushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.deleteDialog.dismiss();
	}
}

/*
 * Click handler that only dismisses the dialog it was built with; the fragment reference is stored
 * alongside it.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DismissDialogClickListener2 implements View.OnClickListener {
	private final BaseDialog dialog;
	final SearchGoodsFragment2 fragment;

	DismissDialogClickListener2(SearchGoodsFragment2 fragment, BaseDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Click handler that closes the fragment's tips dialog, and only when that dialog exists and is
 * currently showing.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {

	public void onClick(View v) {
		if (this.fragment.tipsDialog != null && this.fragment.tipsDialog.isShowing()) {
			this.fragment.tipsDialog.dismiss();
		}
	}

	DismissDialogClickListener4(SearchGoodsFragment2 fragment) {
		super();
		this.fragment = fragment;
	}


	final SearchGoodsFragment2 fragment;
}

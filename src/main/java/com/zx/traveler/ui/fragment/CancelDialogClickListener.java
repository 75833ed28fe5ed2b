/*
 * Closes the fragment's payDialog when clicked; payDialog must already exist by the time a click
 * arrives.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener{

	public void onClick(View v) {
		this.fragment.payDialog.dismiss();
	}

	CancelDialogClickListener(SearchGoodsFragment2 fragment) {
		super();
		this.fragment = fragment;
	}
	
	final SearchGoodsFragment2 fragment;

}

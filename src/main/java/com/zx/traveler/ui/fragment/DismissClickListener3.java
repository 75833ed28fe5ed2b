/*
 * Cancel-style listener that only closes owner.confirmDialog and submits nothing.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {

	final RegistStep2Fragment owner;

	DismissClickListener3(RegistStep2Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmDialog.dismiss();
	}

}

/*
 * Closes the confirm dialog that the owning DeleteGoodsClickListener stored when it showed it.
 */
package com.fenrarex.ui;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final DeleteGoodsClickListener owner;

	CancelDialogClickListener(DeleteGoodsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}

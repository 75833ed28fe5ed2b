/*
 * Supplies the two AuthCheckBase hooks for a row's call icon: one shows the check-not-pass dialog;
 * the other opens the bottom contact dialog, stores it in the adapter's shared dialog field and
 * binds it to the row position captured by PhoneCallOnClickListener.
 */
package com.fenrarex.ui;

import com.zx.traveler.R;
import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

class ContactSelectCallback extends AuthCheckBase {

	final PhoneCallOnClickListener outer;
	private final int position;

    ContactSelectCallback(final PhoneCallOnClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
	}
	
	@Override
	public void onAuthRequired() {
		DialogUtil.showCheckNotPassDialog(outer.adapter.activity, -1);
	}
	
	@Override
	public void onAuthBlocked() {
		outer.adapter.dialog = PickerDialogs.showBottomDialog(outer.adapter.activity, R.layout.select_contact_dialog);
		outer.adapter.activity.bindBidDialog(outer.adapter.dialog, position);
	}
}

/*
 * Auth-check callbacks behind the call icon of a goods row. If authentication is required, the
 * check-not-passed dialog is shown. Otherwise a bottom contact-picker dialog is opened and bound
 * to the row's position.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.R;
import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

class ContactDialogTask extends AuthCheckBase {
	private final int position;
	final ContactGoodsClickListener parent;

	ContactDialogTask(ContactGoodsClickListener parent,int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onAuthRequired() {
		DialogUtil.showCheckNotPassDialog(parent.adapter.fragment.getActivity(), -1);
	}

	@Override
	public void onAuthBlocked() {
		// The dialog is stored in fragment.unusedDialog before it is bound, so the fragment keeps
		// a handle on the picker that is open now.
		parent.adapter.fragment.unusedDialog = PickerDialogs.showBottomDialog(parent.adapter.fragment
				.getActivity(),
				R.layout.select_contact_dialog);
		 parent.adapter.fragment.bindContactDialog(parent.adapter.fragment.unusedDialog, position);
	}

}

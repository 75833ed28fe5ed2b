/*
 * Handles the two outcomes of a contact permission check for one list row. onAuthRequired shows
 * the check-not-passed dialog, and onAuthBlocked opens the bottom contact dialog and fills it for
 * the row at the captured position.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.R;
import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

class ContactCallback extends AuthCheckBase {
    /**
     * Reached through listener.adapter.fragment to get the activity and the shared dialog field.
     */
    final ContactClickListener3 listener;
    private final int position;

    ContactCallback(ContactClickListener3 listener, int position) {
        super();
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onAuthRequired() {
        DialogUtil.showCheckNotPassDialog(listener.adapter.fragment.getActivity(), -1);
    }

    @Override
    public void onAuthBlocked() {
        // Replaces any dialog already held in fragment.noBiddCarDialog.
        listener.adapter.fragment.noBiddCarDialog = PickerDialogs.showBottomDialog(listener.adapter.fragment.getActivity(), R.layout.select_contact_dialog);
        listener.adapter.fragment.initContactDialog(listener.adapter.fragment.noBiddCarDialog,position);
    }
}

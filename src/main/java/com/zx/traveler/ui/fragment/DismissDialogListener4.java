/*
 * Closes the owner's searchTipDialog on click, doing nothing when that dialog was never created or
 * is no longer showing.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissDialogListener4 implements View.OnClickListener {
    final SearchCarsFragment2 owner;

    DismissDialogListener4(SearchCarsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.searchTipDialog != null
                && owner.searchTipDialog.isShowing()) {
            owner.searchTipDialog.dismiss();
        }
    }
}

/*
 * Closes the dialog it was built with when the bound view is tapped, and leaves the address list
 * unchanged.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final CommonUseAddressActivity activity;
    private final Dialog dialog;

    DismissDialogListener(CommonUseAddressActivity addressActivity,
                          Dialog dialog) {
        activity = addressActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }
}

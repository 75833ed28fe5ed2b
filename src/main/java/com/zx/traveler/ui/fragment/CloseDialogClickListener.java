/*
 * Click listener that dismisses the one BaseDialog given at construction, so a single class can
 * close any dialog it is attached to.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class CloseDialogClickListener implements View.OnClickListener {

    final SearchCarsFragment2 owner;

    private final BaseDialog dialog;

    CloseDialogClickListener(SearchCarsFragment2 owner, final BaseDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Click handler that only dismisses the given dialog. It triggers no action on the registration
 * fragment, even though it keeps a reference to it.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DialogCancelListener implements View.OnClickListener {

    final RegistStep2Fragment owner;
    private final BaseDialog dialog;

    DialogCancelListener(RegistStep2Fragment fragment, BaseDialog dialog) {
        super();
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        this.dialog.dismiss();
    }
}

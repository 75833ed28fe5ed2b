/*
 * Submits the registration with slot -1, not in upload mode and with finishing enabled, then
 * closes the confirm dialog.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final RegistStep2Fragment owner;

    DismissClickListener2(RegistStep2Fragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitRegist(-1, false, true);
        owner.confirmDialog.dismiss();
    }
}

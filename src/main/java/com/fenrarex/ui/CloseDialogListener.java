/*
 * Click handler that dismisses the BaseDialog it was given and does nothing else; the
 * certification activity reference is held but not used here.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class CloseDialogListener implements View.OnClickListener {
    final MyCarCertificationActivity activity;
    private final BaseDialog dialog;

    CloseDialogListener(MyCarCertificationActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

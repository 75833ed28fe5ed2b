/*
 * Click handler that only dismisses the dialog it was built with; the activity reference it keeps
 * is never read here.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final MyCarActivity activity;
    private final Dialog dialog;

    CancelDialogListener(MyCarActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

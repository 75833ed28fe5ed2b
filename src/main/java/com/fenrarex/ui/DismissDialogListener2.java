/*
 * Click handler that dismisses its dialog and does nothing else; it keeps the car list activity
 * but never reads it.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final MyCarActivity activity;
    private final Dialog dialog;

    DismissDialogListener2(MyCarActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

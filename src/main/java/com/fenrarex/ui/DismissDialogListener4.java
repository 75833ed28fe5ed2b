/*
 * Click handler that dismisses the dialog passed to its constructor and does nothing with the
 * stored activity.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener4 implements View.OnClickListener {
    final MyOrderScanningActivity activity;
    private final Dialog dialog;

    DismissDialogListener4(final MyOrderScanningActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}

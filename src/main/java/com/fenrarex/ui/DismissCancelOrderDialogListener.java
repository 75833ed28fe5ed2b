/*
 * Cancel button of the dialog from CancelOrderDialogClickListener; it only closes the dialog held
 * in that listener's dialog field.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DismissCancelOrderDialogListener implements OnClickListener {
    final CancelOrderDialogClickListener parent;

    DismissCancelOrderDialogListener(final CancelOrderDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.dialog.dismiss();
    }
}

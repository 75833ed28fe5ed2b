/*
 * Cancel button of the dialog from RefuseOrderDialogClickListener; it closes the dialog held in
 * that listener's dialog field and does nothing else.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DismissRefuseDialogListener implements OnClickListener {
    final RefuseOrderDialogClickListener parent;

    DismissRefuseDialogListener(final RefuseOrderDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.dialog.dismiss();
    }
}

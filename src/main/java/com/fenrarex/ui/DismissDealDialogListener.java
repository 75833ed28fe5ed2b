/*
 * Closes the BaseDialog it was built with when the view is clicked, leaving the order and the
 * activity state unchanged.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class DismissDealDialogListener implements OnClickListener {
    final MyOrderActivity activity;
    private final BaseDialog dialog;

    DismissDealDialogListener(final MyOrderActivity myOrderActivity,
            final BaseDialog dialog) {
        activity = myOrderActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Cancel button of the dialog from CancelOrderClickListener; it only closes the dialog stored in
 * the activity's cancelOrderDialog field.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DismissCancelDialogListener implements OnClickListener {
    final CancelOrderClickListener parent;

    DismissCancelDialogListener(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View arg0) {
        parent.activity.cancelOrderDialog.dismiss();
    }

}

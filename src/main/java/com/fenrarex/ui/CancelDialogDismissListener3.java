/*
 * Closes the cancel-order confirmation dialog and does nothing else. It reaches the dialog through
 * the owning CancelOrderClickListener4's activity, whose cancelDialog that listener sets when it
 * opens the dialog.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogDismissListener3 implements OnClickListener {
    final CancelOrderClickListener4 cancelOrderClickListener4;

    CancelDialogDismissListener3(CancelOrderClickListener4 cancelOrderClickListener4) {
        this.cancelOrderClickListener4 = cancelOrderClickListener4;
    }

    @Override
    public void onClick(View v) {
        this.cancelOrderClickListener4.activity.cancelDialog.dismiss();
    }
}

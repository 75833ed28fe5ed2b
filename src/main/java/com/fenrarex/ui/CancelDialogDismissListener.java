/*
 * Click handler that only closes the dialog stored on its CancelWithdrawClickListener, leaving the
 * withdrawal untouched.
 */
package com.fenrarex.ui;

import android.view.View;

class CancelDialogDismissListener implements View.OnClickListener {
    final CancelWithdrawClickListener task;

    CancelDialogDismissListener(final CancelWithdrawClickListener task) {
        this.task = task;
    }

    @Override
    public void onClick(final View v) {
        this.task.dialog.dismiss();
    }
}

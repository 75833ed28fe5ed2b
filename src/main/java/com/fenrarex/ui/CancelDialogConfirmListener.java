/*
 * Click handler that closes the dialog held by its CancelWithdrawClickListener, then calls
 * cancelWithdraw on that listener's activity with its flowId.
 */
package com.fenrarex.ui;

import android.view.View;

class CancelDialogConfirmListener implements View.OnClickListener {
    final CancelWithdrawClickListener task;

    CancelDialogConfirmListener(final CancelWithdrawClickListener task) {
        this.task = task;
    }

    @Override
    public void onClick(final View v) {
        this.task.dialog.dismiss();
        this.task.activity.cancelWithdraw(this.task.flowId);
    }
}

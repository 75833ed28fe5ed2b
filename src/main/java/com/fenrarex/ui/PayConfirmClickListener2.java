/*
 * Handles the payment dialog's confirm button: it dismisses the confirm dialog, replaces any open
 * pay dialog, and opens a new one for the stored amount and the activity's order id.
 */
package com.fenrarex.ui;

import android.view.View;

class PayConfirmClickListener2 implements View.OnClickListener {
     PayConfirmClickListener2(AccountBalanceTask3 task,String payMoney) {
        this.task = task;
        this.payMoney = payMoney;
    }
    final AccountBalanceTask3 task;

    private final String payMoney;

    @Override
    public void onClick(View v) {
        task.owner.confirmDialog.dismiss();
        if (task.owner.activity.dialog != null
                && task.owner.activity.dialog.isShowing()) {
            task.owner.activity.dialog.dismiss();
        }
        // The new dialog is stored in activity.dialog, which PayCodeWatcher dismisses once six
        // characters have been entered.
        task.owner.activity.dialog = task.owner.activity
                .showPayDialog(
                        Double.parseDouble(payMoney),
                        task.owner.activity.orderId + "");
    }
}

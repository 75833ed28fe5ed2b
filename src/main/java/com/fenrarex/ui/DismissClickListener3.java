/*
 * Closes the payment dialog built by PayBalanceTask2 and then asks PayPublicActivity to query the
 * balance again.
 */
package com.fenrarex.ui;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
    final PayBalanceTask2 task;

    DismissClickListener3(PayBalanceTask2 task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.task.dialog.dismiss();
        this.task.activity.queryBalance();
    }
}

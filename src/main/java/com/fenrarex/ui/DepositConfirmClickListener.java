/*
 * Confirms a deposit: closes the activity's confirm dialog, then submits payment with the
 * activity's secondType as it is at click time.
 */
package com.fenrarex.ui;

import android.view.View;

class DepositConfirmClickListener implements View.OnClickListener {
    final AashDepositActivity activity;

    DepositConfirmClickListener(AashDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
        activity.submitPayment(activity.secondType);
    }
}

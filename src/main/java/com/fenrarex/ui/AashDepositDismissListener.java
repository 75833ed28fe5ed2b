/*
 * Closes AashDepositActivity's confirmation dialog, then submits payment with the activity's
 * thirdType as it stands at click time.
 */
package com.fenrarex.ui;

import android.view.View;

class AashDepositDismissListener implements View.OnClickListener {
    AashDepositDismissListener(AashDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
        this.activity.submitPayment(this.activity.thirdType);
    }

    final AashDepositActivity activity;
}

/*
 * Handles the deposit screen's payment button by opening PaymentActivity with the amount and then
 * closing the dialog and the deposit screen.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

class PaymentNavigateListener implements View.OnClickListener {
    final AashDepositActivity activity;
    private final String moneyStr;

    PaymentNavigateListener(AashDepositActivity aashDepositActivity, String str) {
        activity = aashDepositActivity;
        moneyStr = str;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), PaymentActivity.class);
        intent.putExtra("moneyStr", moneyStr);
        intent.putExtra("isUionPayment", false);
        intent.putExtra("objType", "objType");
        activity.startActivity(intent);
        // The dialog is dismissed before finish so it is not left attached to the window of a
        // finishing activity.
        activity.paymentDialog.dismiss();
        activity.finish();
    }
}

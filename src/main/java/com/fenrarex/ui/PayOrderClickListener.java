/*
 * Opens PayforOrderActivity for the scanning screen's current order, passing activity.orderId as a
 * String in the orderId extra, then dismisses activity.confirmDialog after starting it.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

class PayOrderClickListener implements View.OnClickListener {
    final MyOrderScanningActivity activity;

    PayOrderClickListener(final MyOrderScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        final Intent intent = new Intent(activity, PayforOrderActivity.class);
        intent.putExtra("orderId", String.valueOf(activity.orderId));
        activity.startActivity(intent);
        activity.confirmDialog.dismiss();
    }
}

/*
 * Closes the scanning screen's confirmDialog, then has the activity request the order detail again
 * so the screen reloads.
 */
package com.fenrarex.ui;

import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {
    final MyOrderScanningActivity activity;

    DismissAndRefreshListener(final MyOrderScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.confirmDialog.dismiss();
        activity.requestOrderDetail();
    }
}

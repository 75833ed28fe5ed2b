/*
 * Handles the recharge button of the detail payment dialog: closes the dialog and opens
 * RechargeActivity with isRecharge set to true in its extras bundle.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.util.IntentUtil;

class DetailRechargeClickListener implements View.OnClickListener {
    final DetailBalanceTask task;

    DetailRechargeClickListener(final DetailBalanceTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final View v) {
        task.dialog.dismiss();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isRecharge", true);
        IntentUtil.startActivity(task.activity, RechargeActivity.class, bundle);
    }
}

/*
 * Handles the payment dialog's recharge button: it closes the confirm dialog and opens
 * RechargeActivity with isRecharge set to true, leaving the owner's dialog reference in place.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.util.IntentUtil;

class RechargeClickListener3 implements View.OnClickListener {
    final AccountBalanceTask3 task;

    RechargeClickListener3(AccountBalanceTask3 task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.owner.confirmDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRecharge", true);
        IntentUtil.startActivity(
                task.owner.activity, RechargeActivity.class,
                bundle);
    }
}

/*
 * On click, creates a PaymentHelper whose callback is a PromisePayCallback pointing back here. It
 * then pays the activity's payDetail using the shared logisticPreferences.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.util.PaymentHelper;

class PayClickListener2 implements View.OnClickListener {
    final PromiseDealActivity activity;

    PayClickListener2(PromiseDealActivity promiseDealActivity) {
        this.activity = promiseDealActivity;
    }

    @Override
    public void onClick(View v) {
        PaymentHelper tool = new PaymentHelper();
        tool.setCallback(new PromisePayCallback(this));
        tool.pay(PromiseDealActivity.logisticPreferences, this.activity, this.activity.payDetail);
    }
}

/*
 * Answers PaymentHelper for PromiseDealActivity, reaching the activity through the
 * PayClickListener2 that created it. onResult hides the keyboard, shows a cancelable progress
 * dialog and requests the transaction. onSuccess opens PayPwdTimesActivity with the pay details.
 * The title and message depend on whether payInfoType is 1.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.PayCallback;

class PromisePayCallback implements PayCallback {
    final PayClickListener2 listener;

    PromisePayCallback(PayClickListener2 payClickListener2) {
        this.listener = payClickListener2;
    }

    @Override
    public void onResult(String merchantName, String serialNumber) {
        KeyboardUtil.hideKeyboardDelayed(this.listener.activity.confirmButton);
        // The dialog is stored on the activity so tasks that read activity.progressDialog, such as
        // PayOrderTask and PayPasswordTask, can close it.
        this.listener.activity.progressDialog = ProgressDialog.show(this.listener.activity, null, "正在支付...");
        this.listener.activity.progressDialog.setCancelable(true);
        this.listener.activity.requestTransaction(merchantName, serialNumber);
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(this.listener.activity, PayPwdTimesActivity.class);
        intent.putExtra("payMoney", this.listener.activity.payDetail);
        intent.putExtra("premiumId", this.listener.activity.orderId);
        intent.putExtra("isMessageOrEmptyMoney", true);
        intent.putExtra("payInfoType", this.listener.activity.payInfoType);
        this.listener.activity.startActivity(intent);
    }

    @Override
    public String getTitle() {
        // payInfoType 1 picks the guarantee texts. Any other value picks the empty-charge texts.
        if (this.listener.activity.payInfoType == 1) {
            return AppUtil2.getString2(R.string.pay_guarantee_free_tips);
        }
        return AppUtil2.getString2(R.string.pay_empty_money_free_tips);
    }

    @Override
    public String getMessage() {
        if (this.listener.activity.payInfoType == 1) {
            return AppUtil2.getString2(R.string.guarantee_free);
        }
        return AppUtil2.getString2(R.string.empty_charge);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}

/*
 * Drives the password step of a guarantee-free transfer to receivePhone. onResult hides the
 * keyboard, opens a cancelable progress dialog, and then hands the password and the selected chip
 * to activity.submitTransfer. onSuccess opens PayPwdTimesActivity with the amount text, the phone
 * and the guarantee-free flag.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.PayCallback;

class GuaranteeFreePayCallback implements PayCallback {
    private final String receivePhone;
    final GuaranteeFreeActivity activity;

    GuaranteeFreePayCallback(GuaranteeFreeActivity activity, String receivePhone) {
        this.activity = activity;
        this.receivePhone = receivePhone;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(activity, PayPwdTimesActivity.class);
        intent.putExtra("payMoney", activity.moneyText);
        intent.putExtra("receivePhone", receivePhone);
        intent.putExtra("isGuaranteeFree", true);
        activity.startActivity(intent);
    }

    @Override
    public void onResult(String password, String selectedChip) {
        KeyboardUtil.hideKeyboardDelayed(activity.nextStepButton);

        // Stored on activity.progressDialog, which is the field GuaranteeFreePayTask.onSuccess
        // checks and dismisses.
        activity.progressDialog = ProgressDialog.show(activity, null, "正在支付...");
        activity.progressDialog.setCancelable(true);

        activity.submitTransfer(password, selectedChip);
    }

    @Override
    public String getTitle() {
        return AppUtil2.getString2(R.string.pay_guarantee_free_tips);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getMessage() {
        return AppUtil2.getString2(R.string.guarantee_free);
    }
}

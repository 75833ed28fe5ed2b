/*
 * Handles the confirm button of the verification code dialog on the scanning screen. The trimmed
 * input is stored in activity.payWay, and fewer than 6 characters shows "验证码不正确". Otherwise the
 * dialog closes, payWay is replaced by Base64Util.encrypt of itself, and requestOrderState is
 * called.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;

class VerifyCodeConfirmListener implements View.OnClickListener {
    final MyOrderScanningActivity activity;
    private final Dialog dialog;
    private final EditText codeInput;

    VerifyCodeConfirmListener(final MyOrderScanningActivity activity, final EditText codeInput, final Dialog dialog) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        activity.payWay = this.codeInput.getText().toString().trim();
        if (activity.payWay.length() < 6) {
            AppUtil2.showToast("验证码不正确", activity);
        } else if (!"".equals(activity.payWay)) {
            this.dialog.dismiss();
            // ConfirmOrderTask sends this value under the password key.
            activity.payWay = Base64Util.encrypt(activity.payWay);
            activity.requestOrderState();
        } else {
            AppUtil2.showToast("验证码不能为空！", activity);
        }
    }
}

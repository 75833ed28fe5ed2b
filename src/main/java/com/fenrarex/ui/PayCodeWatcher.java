/*
 * Watches the pay password field and submits payment as soon as six characters are entered. It
 * closes the pay dialog, hides the keyboard, shows a cancelable progress dialog on the activity
 * and calls requestPay with the amount, the encoded code and the payment id given at construction.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.KeyboardUtil;

class PayCodeWatcher implements TextWatcher {
     PayCodeWatcher(SubmitApplyActivity activity, EditText payCodeInput, String payMoney, String id) {
        this.payInput = payCodeInput;
        this.payMoney = payMoney;
        this.payId = id;
        this.activity = activity;
        this.flag = false;
    }

    final SubmitApplyActivity activity;

    /**
     * Guards against re-entry while the handler runs; it is true only during a single
     * afterTextChanged call.
     */
    private boolean flag;

    private final EditText payInput;

    private final String payMoney;

    private final String payId;

    @Override
    public void afterTextChanged(Editable s) {
        Editable editable = s;
        if (!this.flag) {
            String str = editable.toString();
            this.flag = true;
            // Only a length of exactly six triggers payment, so five characters do nothing, while
            // deleting one and typing it again submits again.
            if (str.length() == 6) {
                if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
                    this.activity.dialog.dismiss();
                }
                KeyboardUtil.hideKeyboardDelayed(payInput);
                // The progress dialog is kept in activity.progressDialog, which PayTask dismisses
                // when the reply arrives.
                this.activity.progressDialog = ProgressDialog.show(this.activity, null, "正在支付...");
                this.activity.progressDialog.setCancelable(true);
                this.activity.requestPay(this.payMoney, Base64Util.encrypt(str), this.payId);
            }
            this.flag = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

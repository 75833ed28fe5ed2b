/*
 * Watches the pay-password field of BuyInsuranceDetailActivity and pays as soon as its text
 * reaches six characters. It closes the password dialog, hides the keyboard after a delay, shows a
 * cancelable paying progress dialog stored as activity.alertDialog, then calls requestInsurance
 * with the premium id, the Base64Util.encrypt result of the text and the amount. Only
 * afterTextChanged does any work.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.KeyboardUtil;

class PayPasswordWatcher2 implements TextWatcher {
    final BuyInsuranceDetailActivity activity;
    private final EditText passwordInput;
    private final String premiumId;
    private final String premiumMoney;
    /**
     * True only while the handler body runs, so a nested afterTextChanged call made from inside it
     * returns without acting.
     */
    private boolean busy;

    PayPasswordWatcher2(final BuyInsuranceDetailActivity activity, final EditText passwordInput, final String premiumId, final String premiumMoney) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.premiumId = premiumId;
        this.premiumMoney = premiumMoney;
        this.busy = false;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        if (!this.busy) {
            // Only an exact length triggers payment: five or seven characters do nothing.
            final String text = editable.toString();
            this.busy = true;
            // Pay once the six-digit password is complete
            if (text.length() == 6) {
                if (this.activity.payDialog != null && this.activity.payDialog.isShowing()) {
                    this.activity.payDialog.dismiss();
                }
                KeyboardUtil.hideKeyboardDelayed(this.passwordInput);
                this.activity.alertDialog = ProgressDialog.show(this.activity, (CharSequence) null, (CharSequence) "正在支付...");
                // Cancelable, so the user can close it; PayforTask dismisses it only if it is
                // still showing.
                this.activity.alertDialog.setCancelable(true);
                this.activity.requestInsurance(this.premiumId, Base64Util.encrypt(text), this.premiumMoney);
            }
            // Reset on every pass, whether or not payment started, so the next edit is handled.
            this.busy = false;
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int before, final int end) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int end) {
    }
}

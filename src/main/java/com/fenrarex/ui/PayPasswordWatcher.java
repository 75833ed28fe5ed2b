/*
 * Watches the pay-password field and submits the payment once exactly six characters are present.
 * At six characters it closes the activity's pay dialog if it is shown and hides the keyboard. It
 * then shows a cancelable progress dialog in activity.progressDialog, which
 * WalletPayTask.onSuccess dismisses. Finally it encodes the text with Base64Util and calls
 * requestInsurance with the premiumId and billId given at construction.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.KeyboardUtil;

class PayPasswordWatcher implements TextWatcher {
	final BuyInsuranceActivity activity;

	private boolean inputHandled;

	private final EditText passwordInput;

	private final String premiumId;

	private final String billId;

	@Override
	public void afterTextChanged(Editable s) {
		if (!inputHandled) {
			String password = s.toString();
			// inputHandled blocks re-entry while this call runs and is reset before returning, so
			// each later edit is checked again. For example, five characters do nothing, the sixth
			// submits, and a seventh does not submit.
			inputHandled = true;
			if (password.length() == 6) {
				AppLog.error("BuyInsuranceActivity", "MyConstants.errorTimes::::::"
						+ AppConfig.errorTimes);
				if (activity.payDialog != null && activity.payDialog.isShowing()) {
					activity.payDialog.dismiss();
				}
				KeyboardUtil.hideKeyboardDelayed(passwordInput);
				activity.progressDialog = ProgressDialog.show(activity, null,
                        "正在支付...");
				activity.progressDialog.setCancelable(true);
				String encrypt = Base64Util.encrypt(password);
				activity.requestInsurance(premiumId, encrypt, billId);
			}
			inputHandled = false;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	PayPasswordWatcher(BuyInsuranceActivity delegator, EditText passwordInput,
			String premiumId, String billId) {
		activity = delegator;
		this.passwordInput = passwordInput;
		this.premiumId = premiumId;
		this.billId = billId;
		inputHandled = false;
	}
}

/*
 * Watches a pay password field and, once its text is exactly six characters, wraps it with
 * Base64Util.encrypt and starts a CashAdvancePayTask with the wallet, dialog and token.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

class PayPasswordWatcher implements TextWatcher {
	private final Activity activity;
	private final String walletId;
	private final Dialog dialog;
	private boolean selfChanging;
	private final String token;

	PayPasswordWatcher(Activity activity, String walletId, Dialog dialog, String token) {
		this.activity = activity;
		this.walletId = walletId;
		this.dialog = dialog;
		this.token = token;
		this.selfChanging = false;
	}

	public void afterTextChanged(Editable s) {

		if (!selfChanging) {
			String newTextString = s.toString();
			// The flag is set before the check, so a nested afterTextChanged call during the
			// handling is ignored.
			selfChanging = true;

			//使用selfChanging作为标记以避免重复处理
			//输入满6位时校验支付密码
			if (newTextString.length() == 6) {
				//密码按照规则加密
				checkPassword(Base64Util.encrypt(newTextString));
			}

			selfChanging = false;
		}
	}


	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}


	public void onTextChanged(CharSequence chars, int start, int before, int count) {

	}

	private void checkPassword(String encodedPwd) {
		// Each call starts a new task, so reaching six characters again, for example after
		// deleting and retyping, sends another check.
		CashAdvancePayTask checkPasswordTask = new CashAdvancePayTask(PayPasswordWatcher.this, activity, activity, walletId, dialog, encodedPwd, token);
		checkPasswordTask.execute();
	}
}

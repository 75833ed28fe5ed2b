/*
 * Watches the password field. Once both the password and the verification code in
 * activity.identifyEdit are six characters long, it starts the payment route chosen by the
 * activity's mode flags. Every route receives the password Base64Util-encrypted. The flags are
 * tested in this order: isRecharge, isGuaranteeFree, isMessageOrEmptyMoney, then payTag 2 versus
 * the default submitBankInfo.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.KeyboardUtil;

class PasswordTextWatcher implements TextWatcher {
	final PayPwdTimesActivity activity;
	private final String payNumber;
	private final EditText passwordEdit;
	private final String orderInfo;

	PasswordTextWatcher(PayPwdTimesActivity activity, EditText et, String payNumber, String orderInfo) {
		this.activity = activity;
		passwordEdit = et;
		this.payNumber = payNumber;
		this.orderInfo = orderInfo;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.loadingMessage = activity.identifyEdit.getText().toString().trim();
		// Once AppConfig.errorTimes reaches 5, every edit only shows the lockout toast. Nothing
		// here resets the counter.
		if (AppConfig.errorTimes >= 5) {
			AppUtil2.showToast("密码输入错误次数超过5次，请明天再来！",
					activity);
		} else {
			// smsEnabled guards against re-entry. setText("") below fires afterTextChanged again,
			// and that nested call returns here, leaving the reset at the end to the outer call.
			if (activity.smsEnabled) {
				return;
			}
			activity.smsEnabled = true;
			String password = s.toString();
			// If the code is not exactly six characters, every edit clears the password, so the
			// code must be filled first. With a valid code, a short password just waits for more
			// input.
			if (activity.loadingMessage.length() == 6) {
				if (password.length() == 6) {
					DialogUtil.showFlowPopup(activity);
					activity.loadingMessage = activity.identifyEdit.getText().toString().trim();
					KeyboardUtil.hideKeyboardDelayed(passwordEdit);
					activity.progressDialog = ProgressDialog.show(
							activity, null, "正在支付...");
					activity.progressDialog.setCancelable(true);
					if (activity.isRecharge) {
						activity.requestSmsCode(Base64Util.encrypt(password));
					} else {
						if (activity.isGuaranteeFree) {
							activity.checkSmsCode(activity.payMoney, Base64Util.encrypt(password));
						} else {
							if (activity.isMessageOrEmptyMoney) {
								activity.applyPaymentChange(activity.payMoney,
										Base64Util.encrypt(password),
										Base64Util.encrypt(activity.loadingMessage));
							} else {
								if (activity.payTag == 2) {
									Log.e("PayPwdTimesActivity", "payNumber:" + payNumber);
									activity.verifyIdentity(payNumber,
											Base64Util.encrypt(password));
								} else {
									activity.submitBankInfo(payNumber,
											Base64Util.encrypt(password),
											orderInfo);
								}
							}
						}
					}
				}
			} else {
				AppUtil2.showToast("请输入正确的验证码！",
						activity);
				passwordEdit.setText("");
			}
		}
		activity.smsEnabled = false;
	}
}

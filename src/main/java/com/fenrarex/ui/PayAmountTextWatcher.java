/*
 * Watches one of two payment fields, chosen by the edited view's id. In the amount field it turns
 * a lone dot into "0.", clamps values above 30000 and cuts decimals to two places. In any other
 * field it waits for a six-character password, then closes the password dialog, shows a progress
 * dialog and sends the pay request with the password passed through Base64Util.encrypt.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.KeyboardUtil;

/**
 * <p>
 * <b>功能描述</b>:￼ 监听支付金额和支付密码的输入
 * </p>
 * 
 */
class PayAmountTextWatcher implements TextWatcher {
	final PayActivity activity;
	private final EditText editText;
	private final String payType;
	private CharSequence lastText;
	private int selectionEnd, selectionStart;
	private boolean editing;

	PayAmountTextWatcher(PayActivity activity, EditText editText, String payType) {
		this.activity = activity;
		this.editText = editText;
		this.payType = payType;
		editing = false;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (editText.getId() == R.id.et_payfor_money) {// 支付金额
			if (!editing) {
				selectionStart = activity.moneyEdit.getSelectionStart();
				selectionEnd = activity.moneyEdit.getSelectionEnd();
				String text = s.toString();
				// Set before setText below, which fires this watcher again; the nested call sees
				// editing as true and does nothing.
				editing = true;
				for (int i = text.length() - 1; i >= 0; i--) {
					char c = text.charAt(i);
					if ('.' == c) {
						// More than two digits after the dot are cut: "12.345" has its dot at
						// index 2 and three digits after it, so it becomes "12." plus "34", giving
						// "12.34"; text without a dot stays as is.
						if (text.length() - 1 - i > 2) {
							text = text.substring(0, i + 1) + text.substring(i + 1, i + 3);
						} else {
							text = text.substring(0, i + 1) + text.substring(i + 1);
						}
						break;
					}
				}
				editText.setText(text);
				// The cursor goes to the end because setText resets it.
				editText.setSelection(editText.length());
				editing = false;
			}
		} else {// 输入密码
			if (!editing) {
				String text = s.toString();
				editing = true;
				// 输入完成
				if (text.length() == 6) {
					// Reached only when the text is exactly six characters; shorter input just
					// waits for more.
					if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
						activity.passwordDialog.dismiss();
					}
					KeyboardUtil.hideKeyboardDelayed(editText);
					activity.progressDialog = ProgressDialog.show(activity, null, "正在支付...");
					activity.progressDialog.setCancelable(true);
					String psd = Base64Util.encrypt(text);
					activity.sendPayRequest(payType, psd);
				}
				editing = false;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		switch (editText.getId()) {
		case R.id.et_payfor_money:
			lastText = s;
			if (s.length() == 1 && '.' == s.charAt(0)) {
				editText.setText("0" + s);
				break;
			}
			if (!"".equals(s.toString()) && s.toString() != null) {
				if (Float.parseFloat(s.toString()) > 30000) {
					activity.moneyEdit.setText("30000");
					AppUtil2.showToast("允许支付的最高金额不能超过30000", activity);
				}
			}
			break;
		}
	}
}

/*
 * Watches one of two fields, told apart by view id. For the amount field it caps input at 30000
 * and two decimals. For any other field, such as the password box from
 * BalanceCheckTask.showPasswordDialog, a six-character entry closes the password dialog and goes
 * to the helper's callback. The editing flag stops the watcher reacting to its own setText calls.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class PayInputWatcher implements TextWatcher {
	private final EditText editText;
	private final Activity activity;
	final BalanceCheckTask task;
	private CharSequence lastText;
	private int selectionEnd;
	private int selectionStart;
	private boolean editing;
	private final String amountText;

	PayInputWatcher(BalanceCheckTask task, EditText editText,
			Activity activity, String amountText) {
		this.task=task;
		this.editText = editText;
		this.activity = activity;
		this.amountText = amountText;
		this.editing = false;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int textId = editText.getId();

		if (textId == R.id.et_payfor_money) {

			if (editing)
				return;
			selectionStart = editText.getSelectionStart();
			selectionEnd = editText.getSelectionEnd();

			String str = s.toString();
			editing = true;
			// Scans back for the last '.', keeping at most two digits after it: "12.345" has
			// three, so it becomes "12." plus "34", i.e. "12.34".
			for (int i = str.length() - 1; i >= 0; i--) {
				if ('.' == str.charAt(i)) {
					if (str.length() - 1 - i > 2) {
						str = str.substring(0, i + 1) + str.substring(i + 1, i + 3);
					} else {
						str = str.substring(0, i + 1) + str.substring(i + 1);
					}
					break;
				}
			}
			editText.setText(str);
			// setText resets the cursor, so it is moved to the end of the new text.
			editText.setSelection(editText.length());
			editing = false;

		} else {
			if (editing)
				return;

			String password = s.toString();
			editing = true;

			// 发送密码
			if (password.length() == 6) {
				if (task.paymentHelper.passwordDialog != null
						&& task.paymentHelper.passwordDialog.isShowing()) {
					task.paymentHelper.passwordDialog.dismiss();
				}
				if (task.paymentHelper.callback != null) {
					// The amount string is the one built in showPasswordDialog, and the password
					// is passed through Base64Util.encrypt before it leaves this class.
					task.paymentHelper.callback.onResult(amountText, Base64Util.encrypt(password));
				}

			}
			editing = false;

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int textId = editText.getId();
		switch (textId) {

		case R.id.et_payfor_money:
			lastText = s;
			// 判断输入的第一位时候是否是点号，如果第一位是点号，则自动添加前缀 0

			if (s.length() == 1 && '.' == s.charAt(0)) {
				editText.setText("0" + s);
			}

			if ("".equals(s.toString()) || s.toString() == null) {

			} else {
				// 支付金额最大 30000元
				if (Float.parseFloat(s.toString()) > 30000) {
					editText.setText("30000");
					AppUtil2.showToast(
							"允许支付的最高金额不能超过30000", activity);
				}
			}

			break;

		default:
			break;
		}
	}

}

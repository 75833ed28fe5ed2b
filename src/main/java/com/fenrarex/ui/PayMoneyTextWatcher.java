/*
 * Watches one of two inputs on a pay screen. For the amount field it caps the value at 30000 and
 * trims it to two decimals; for any other field it submits the payment once six characters are
 * typed. The updating flag guards afterTextChanged against re-entry, because its own setText fires
 * the watcher again.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.R;

class PayMoneyTextWatcher implements TextWatcher {
	final PayPublicActivity activity;
	private final EditText editText;
	private final String premiumId;
	private int selectionEnd;
	private int selectionStart;
	private boolean updating;
	private CharSequence lastText;

	PayMoneyTextWatcher(PayPublicActivity activity, EditText editText, String premiumId) {
		this.activity = activity;
		this.editText = editText;
		this.premiumId = premiumId;
		this.updating = false;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (this.editText.getId() == R.id.et_payfor_money) {
			if (this.updating) {
				return;
			}
			this.selectionStart = activity.moneyEdit.getSelectionStart();
			this.selectionEnd = activity.moneyEdit.getSelectionEnd();
			String amount = editable.toString();
			this.updating = true;
			// Keep at most two digits after the decimal point
			for (int i = amount.length() - 1; i >= 0; i--) {
				if ('.' == amount.charAt(i) && amount.length() - 1 - i > 2) {
					amount =
						new StringBuilder(String.valueOf(amount.substring(0, i + 1))).append(amount.substring(i + 1, i +
							3)).toString();
					break;
				}
				// With two or fewer decimals the string is rebuilt unchanged, so "12.3" stays
				// "12.3".
				if ('.' == amount.charAt(i) && amount.length() - 1 - i <= 2) {
					amount =
						new StringBuilder(String.valueOf(amount.substring(0, i + 1))).append(amount.substring(i + 1)).toString();
					break;
				}
			}
			// The text is always rewritten and the cursor moved to the end, even when nothing was
			// trimmed.
			this.editText.setText(amount);
			this.editText.setSelection(this.editText.length());
			this.updating = false;
		} else {
			String inputValue;
			if (this.updating) {
				return;
			}
			inputValue = editable.toString();
			this.updating = true;
			// Submit as soon as the six-digit pay password is complete
			if (inputValue.length() == 6) {
				if (activity.payDialog != null && activity.payDialog.isShowing()) {
					activity.payDialog.dismiss();
				}
				KeyboardUtil.hideKeyboardDelayed(activity.payButton);
				activity.progressDialog = ProgressDialog.show(activity, null, "正在支付...");
				activity.progressDialog.setCancelable(true);
				activity.submitPayResult(premiumId, Base64Util.encrypt(inputValue));
			}
			this.updating = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int number, int count) {
	}

	@Override
	public void onTextChanged(CharSequence amount, int start, int before, int count) {
		switch (this.editText.getId()) {
		case R.id.et_payfor_money:
			this.lastText = amount;
			// A lone "." is turned into "0." so the amount starts with a digit.
			if (amount.length() == 1 && '.' == amount.charAt(0)) {
				this.editText.setText("0" + amount);
			}
			if (!"".equals(amount.toString()) && amount.toString() != null) {
				// Values above 30000 are replaced in moneyEdit by "30000". For example, typing
				// 30001 resets the field and shows the limit toast.
				if (Float.parseFloat(amount.toString()) > 30000.0f) {
					activity.moneyEdit.setText("30000");
					AppUtil2.showToast("允许支付的最高金额不能超过30000", activity);
					break;
				}
			}
			break;
		}
	}

}

package com.fenrarex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 竞价金额输入：以0开头的金额被清空。
 */
class PayMoneyWatcher implements TextWatcher {
	final SearchMode_IndexActivity activity;
	private final EditText editText;

	PayMoneyWatcher(SearchMode_IndexActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (editText.getText().toString().trim().startsWith("0")) {
			editText.setText("");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

/*
 * Keeps an amount field to at most two digits after its last decimal point, and hides the
 * activity's error view while a password is typed in state 1. afterTextChanged writes the trimmed
 * text back and moves the cursor to the end. The isChanged flag makes the nested callback raised
 * by its own setText call skip the trimming.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zx.traveler.util.AppLog;

/**
 * 输入框文本改变监听器，小数点后最多保留两位
 */
class AmountTextWatcher2 implements TextWatcher {

	final SetPayPasswordActivity activity;
	/**
	 * True only while afterTextChanged is writing text back, so the re-entrant call from setText
	 * does nothing.
	 */
	private boolean isChanged;
	private final EditText editText;

	AmountTextWatcher2(SetPayPasswordActivity activity, EditText editText) {
		super();
		this.activity = activity;
		this.editText = editText;
		isChanged = false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// The error view is hidden only when currentState is 1 and the password view holds
		// non-blank text; nothing here shows it again.
		if (activity.currentState == 1) {
			if (!"".equals(activity.passwordInputView.getText().toString().trim())) {
				activity.errorView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		AppLog.error(activity.logTag, "isChanged:" + isChanged);
		if (!isChanged) {
			AppLog.error(activity.logTag, "isChanged afterTextChanged:" + isChanged);
			String temp = s.toString();
			isChanged = true;
			// The scan starts from the last character so the last dot is found; with no dot, temp
			// is written back unchanged.
			int posDot = temp.length() - 1;
			for (int i = posDot; i >= 0; i--) {
				if ('.' == temp.charAt(i)) {
					posDot = i;
					// Example: "12.3456" has its dot at 2 and length 7, so 7-1-2=4 digits follow;
					// keeping substring(3,5) gives "12.34".
					if (temp.length() - 1 - posDot > 2) {
						temp = temp.substring(0, posDot + 1) + temp.substring(posDot + 1, posDot + 3);
					} else {
						temp = temp.substring(0, posDot + 1) + temp.substring(posDot + 1);
					}
					break;
				}

			}
			editText.setText(temp);
			editText.setSelection(editText.length());
			isChanged = false;
		}

	}

}

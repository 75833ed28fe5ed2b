/*
 * Text watcher for a money field that keeps at most two digits after the last decimal point and
 * turns a lone "." into "0.". It writes the trimmed text back into the same field, so it guards
 * against its own re-entry.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.util.AppLog;

class DecimalInputWatcher implements TextWatcher {
	final RechargeActivity activity;
	private final EditText editText;
	/**
	 * Set while afterTextChanged rewrites the field. The nested callback fired by setText then
	 * skips trimming instead of recursing.
	 */
	private boolean isChanged;

	DecimalInputWatcher(RechargeActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
		this.isChanged = false;
	}

	public void afterTextChanged(Editable s) {
		AppLog.error(activity.TAG, "isChanged:" + this.isChanged);
		if (!this.isChanged) {
			AppLog.error(activity.TAG, "isChanged afterTextChanged:" + this.isChanged);

			String temp = s.toString();
			AppLog.error(activity.TAG, "str:" + temp);
			this.isChanged = true;
			// keep at most two digits after the last decimal point
			int i = temp.length() - 1;
			while (i >= 0) {
				if ('.' == temp.charAt(i)) {
					// Example: "12.3456" has its point at index 2 and four digits after it, so it
					// becomes "12." plus "34", giving "12.34". "12.3" has one digit after the
					// point and passes through unchanged.
					if (temp.length() - 1 - i > 2)
						temp = temp.substring(0, i + 1)
								+ temp.substring(i + 1, 3 + i);
					else {
						temp = temp.substring(0, i + 1) + temp.substring(1 + i);
					}

					break;
				}

				i -= 1;
			}
			this.editText.setText(temp);
			// setText resets the selection, so the cursor is moved back to the end.
			this.editText.setSelection(this.editText.length());
			this.isChanged = false;
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A single "." becomes "0.". The watcher fires again on that text, which now has length
		// two and is left alone.
		if (1 == s.length()) {
			if ('.' == s.charAt(0))
				this.editText.setText("0" + s);
		}
	}
}

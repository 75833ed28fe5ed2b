/*
 * Removes the characters listed in invalidChars from an EditText as the user types and keeps the
 * cursor at the end. beforeTextChanged records the text before each edit. afterTextChanged
 * rebuilds the text without the forbidden characters, stores it in previousText and writes it back
 * with setText. That write re-enters these callbacks, and the loop ends once afterTextChanged sees
 * text equal to previousText.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 文本监听器－看是否有不合法字符
 *
 */
class InvalidCharFilterWatcher implements TextWatcher {
	final CoupleBackActivity activity;
	private final EditText text;
	String previousText;
	/**
	 * 不合法字符
	 */
	String invalidChars;

	@Override
	public void afterTextChanged(Editable s) {
		if (!s.toString().equals(previousText)) {
			char[] chars = s.toString().toCharArray();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < chars.length; i++) {
				if (invalidChars.indexOf(chars[i]) < 0) {
					buffer.append(chars[i]);
				}
			}
			previousText = buffer.toString();
			text.setText(previousText);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		previousText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change, including the rewrite, so the cursor stays at the end of the
		// filtered text.
		text.setSelection(s.length());
	}

	/**
	 * 
	 * @param text
	 *            文本框组件
	 */
	InvalidCharFilterWatcher(CoupleBackActivity delegator, EditText text) {
		activity = delegator;
		this.text = text;
		previousText = "";
		// The forbidden set is slash, backslash, colon, asterisk, question mark, angle brackets,
		// pipe, double quote, newline and tab.
		invalidChars = "/\\:*?<>|\"\n\t";
	}
}

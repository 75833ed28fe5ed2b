/*
 * Strips spaces from the ID-number field and keeps at most 18 characters, acting only when the
 * watched view has id editext_authentication. beforeTextChanged clears buffer and counts spaces in
 * the old text. onTextChanged appends the new text to buffer and sets formatting when the length
 * changed and exceeds 3. afterTextChanged then rewrites the field from buffer while formatting is
 * set.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

/**
 * 身份证号输入框的格式化监听器
 */
class IdCardTextWatcher implements TextWatcher {

	IdCardTextWatcher(AuthenticationActivity activity, EditText editText) {
		super();
		this.activity = activity;
		this.editText = editText;
		beforeLength = 0;
		afterLength = 0;
		formatting = false;
		cursorPos = 0;
		buffer = new StringBuffer();
		spaceCount = 0;
	}

	@Override
	public void afterTextChanged(Editable s) {
		switch (editText.getId()) {
		case R.id.editext_authentication:
			if (formatting) {
				cursorPos = activity.idEdit.getSelectionEnd();
				// 去掉所有空格
				int i = 0;
				while (i < buffer.length()) {
					if (buffer.charAt(i) == ' ') {
						buffer.deleteCharAt(i);
					} else {
						i++;
					}
				}
				int offset = 0;
				if (offset > spaceCount) {
					cursorPos = cursorPos + (offset - spaceCount);
				}
				chars = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), chars, 0);

				// Example: with 20 characters and the cursor at the end, cursorPos 20 cuts the
				// text to 18 and puts the cursor at 18; otherwise the cursor moves to the end of
				// the cleaned text.
				String str = buffer.toString();

				// 最多保留18位
				if (cursorPos > 18) {
					cursorPos = 18;
					str = str.substring(0, 18);
				} else if (cursorPos < 0) {
					cursorPos = 0;
				} else {
					cursorPos = str.length();
				}
				// setText fires all three callbacks again, and in that nested pass onTextChanged
				// leaves formatting false, so the inner afterTextChanged does nothing and the
				// rewrite stops after one round.
				activity.idEdit.setText(str);
				Selection.setSelection(activity.idEdit.getText(),
						cursorPos);
				formatting = false;
			}
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		switch (editText.getId()) {
		case R.id.editext_authentication:
			beforeLength = s.length();
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			spaceCount = 0;
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ') {
					spaceCount++;
				}
			}
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (editText.getId()) {
		case R.id.editext_authentication:
			String s0 = activity.idEdit.getText().toString().trim();
			afterLength = s.length();
			buffer.append(s.toString());
			// An unchanged length, or a length of 3 or less, clears formatting, so
			// afterTextChanged leaves the text alone.
			if (afterLength != beforeLength && afterLength > 3) {
				if (!formatting) {
					formatting = true;
					if (!"".equals(s0)) {
						// 有输入时将其设置为黑色
						activity.idEdit.setTextColor(Color.BLACK);
					}
				} else {
					formatting = false;
				}
			} else {
				formatting = false;
			}
			break;
		}
	}

	int beforeLength;

	int afterLength;

	boolean formatting;

	int cursorPos;

	char[] chars;

	StringBuffer buffer;

	int spaceCount; // the number of spaces in current input

	private final EditText editText;
	final AuthenticationActivity activity;
}

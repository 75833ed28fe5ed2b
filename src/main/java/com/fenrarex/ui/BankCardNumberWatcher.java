/*
 * One watcher instance serves one EditText and branches on its id. The card holder field is
 * stripped of whitespace and capped at 20 characters. The phone and ID number fields turn their
 * labels black once they reach an accepted length. The bank card field is regrouped into blocks of
 * four digits, with the work split across the three callbacks: beforeTextChanged clears digits and
 * counts the old spaces, onTextChanged appends the new text and decides whether to format, and
 * afterTextChanged rewrites the text and places the cursor.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

import org.apache.commons.lang3.StringUtils;

class BankCardNumberWatcher implements TextWatcher {
	@Override
	public void afterTextChanged(Editable s) {
		switch (editText.getId()) {
		case R.id.cardHolderET:
			// The setText call below fires this watcher again; the editing flag makes that nested
			// call return at once.
			if (editing) return;
			String str = s.toString();
			editing = true;
			str = StringUtils.deleteWhitespace(str);
			if (str.length() > 20) {
				str = str.substring(0, 20);
			}
			editText.setText(str);
			editText.setSelection(editText.length());
			editing = false;
			break;
		case R.id.bankCardNumberET:
			// pendingFormat is set in onTextChanged after a length change past three characters.
			// When bankCardEdit is the watched field, the setText call below re-enters
			// onTextChanged while this flag is still true. That call takes the else branch and
			// clears the flag, so the nested afterTextChanged does nothing.
			if (pendingFormat) {
				cursorPosition = activity.bankCardEdit.getSelectionEnd();
				// 去掉原有空格
				for (int i = 0; i < digits.length(); i++) {
					if (digits.charAt(i) == ' ') {
						digits.deleteCharAt(i);
						i--;
					}
				}
				// 每四位数字后插入一个空格
				int spaceCountNew = 0;
				// Spaces go at indexes 4, 9, 14 and 19 of the growing buffer, which is after every
				// four digits. For example, 1234567890 becomes 1234 5678 90 with two spaces, and
				// 19 digits give 23 characters with four spaces.
				for (int i = 0; i < digits.length(); i++) {
					if ((i == 4 || i == 9 || i == 14 || i == 19)) {
						digits.insert(i, ' ');
						spaceCountNew += 1;
					}
				}
				// When formatting adds spaces compared with the old text, the cursor shifts right
				// by the difference.
				if (spaceCountNew > spaceCount) {
					cursorPosition = cursorPosition + (spaceCountNew - spaceCount);
				}
				chars = new char[digits.length()];
				digits.getChars(0, digits.length(), chars, 0);
				String str1 = digits.toString();
				// 23 is the length of 19 digits plus four spaces, and a longer result is cut to
				// that length. In the remaining non-negative case the cursor moves to the end of
				// the text.
				if (cursorPosition > 23) {
					cursorPosition = 23;
					str1 = str1.substring(0, 23);
				} else if (cursorPosition < 0) {
					cursorPosition = 0;
				} else {
					cursorPosition = str1.length();
				}
				activity.bankCardEdit.setText(str1);

				Editable editable = activity.bankCardEdit.getText();
				Selection.setSelection(editable, cursorPosition);
				pendingFormat = false;
			}
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (editText.getId() == R.id.bankCardNumberET) {
			// digits is emptied here so onTextChanged can refill it with the new text. spaceCount
			// records how many spaces the old text held, for the cursor shift in afterTextChanged.
			beforeLength = s.length();
			if (digits.length() > 0) {
				digits.delete(0, digits.length());
			}
			spaceCount = 0;
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ') spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (editText.getId()) {
		case R.id.cardHolderET:
			String idCardNumber = activity.cardHolderEdit.getText().toString().trim();
			if(idCardNumber==null){
				activity.cardHolderLabel.setTextColor(Color.BLACK);
			}
			break;
		case R.id.phoneNumberET:
			String identifyCode = activity.phoneEdit.getText().toString().trim();
			// Exactly eleven characters turn the phone label black; other lengths leave its colour
			// as it is.
			if (identifyCode.length() == 11) {
				activity.phoneLabel.setTextColor(Color.BLACK);
			}
			break;
		case R.id.idcardnumberET:
			String idCardNumber1 = activity.idCardEdit.getText().toString().trim();
			// ID numbers of 15 or 18 characters turn the label black.
			if (idCardNumber1.length() == 15 || idCardNumber1.length() == 18) {
				activity.idCardLabel.setTextColor(Color.BLACK);
			}
			break;
		case R.id.bankCardNumberET:
			String bankCardNumber = activity.bankCardEdit.getText().toString().trim();
			afterLength = s.length();
			digits.append(s.toString());
			// Formatting is requested only when the length actually changed and the new text is
			// longer than three characters. Otherwise pendingFormat is cleared and
			// afterTextChanged leaves the text alone.
			if (afterLength != beforeLength && afterLength > 3 && !pendingFormat) {
				pendingFormat = true;
				if (!"".equals(bankCardNumber)) activity.bankCardLabel.setTextColor(Color.BLACK);
			} else {
				pendingFormat = false;
			}
			break;
		}
	}

	BankCardNumberWatcher(BoundBankCardActivity boundbankcardactivity, EditText edittext) {
		super();
		activity = boundbankcardactivity;
		editText = edittext;
		beforeLength = 0;
		afterLength = 0;
		pendingFormat = false;
		editing = false;
		cursorPosition = 0;
		digits = new StringBuffer();
		spaceCount = 0;
	}

	private final EditText editText;
	int beforeLength;
	int afterLength;
	boolean pendingFormat;
	boolean editing;
	StringBuffer digits;
	char chars[];
	int spaceCount;
	int cursorPosition;
	final BoundBankCardActivity activity;
}

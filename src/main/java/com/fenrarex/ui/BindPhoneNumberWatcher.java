/*
 * Watches one field of the phone binding screen, branching on the field's id. For the phone number
 * and verification code fields, onTextChanged styles the field by whether it holds text. With
 * text, the delete control is shown and the styling is normal; when empty, the control is hidden
 * and the text, hint and background turn red. afterTextChanged caps the verification code at six
 * characters.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

class BindPhoneNumberWatcher implements TextWatcher {
	@Override
	public void afterTextChanged(Editable s) {
		switch (editText.getId()) {
		case R.id.registIdentifyET:
			// The setText call below fires the watcher again; changing makes that nested call
			// return without rewriting the text a second time.
			if (changing) return;
			AppLog.error("BoundPhoneNumberActivity", "isChanged afterTextChanged:" + changing);
			String str = s.toString();
			AppLog.error("BoundPhoneNumberActivity", str);
			changing = true;
			// Longer input, such as a pasted seven-digit code, is cut to its first six characters,
			// and a toast reports it.
			if (str.length() > 6) {
				str = str.substring(0, 6);
				AppUtil2.showToast(R.string.identify_too_long, activity.getApplicationContext());
			}
			// The text is rewritten even when nothing was cut, and the cursor moves to the end.
			editText.setText(str);
			editText.setSelection(editText.length());
			changing = false;
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (editText.getId()) {
		case R.id.registPhoneNumberET:
			phoneNumber = activity.phoneEdit.getText().toString().trim();
			// Emptiness is judged after trimming, so a field holding only spaces counts as empty.
			if (!"".equals(phoneNumber)) {
				activity.phoneDeleteText.setVisibility(View.VISIBLE);
				activity.phoneEdit.setBackgroundResource(R.drawable.line_shap);
				activity.phoneEdit.setTextColor(Color.BLACK);
			} else {
				activity.phoneEdit.setTextColor(Color.RED);
				activity.phoneEdit.setHintTextColor(Color.RED);
				activity.phoneEdit.setBackgroundResource(R.drawable.bg_red_input);
				activity.phoneDeleteText.setVisibility(View.GONE);
			}

			break;

		case R.id.registIdentifyET:
			identifyCode = activity.identifyEdit.getText().toString().trim();
			if (!"".equals(identifyCode)) {
				activity.identifyDeleteText.setVisibility(View.VISIBLE);
				activity.identifyEdit.setBackgroundResource(R.drawable.line_shap);
				activity.identifyEdit.setTextColor(Color.BLACK);
			} else {
				activity.identifyEdit.setBackgroundResource(R.drawable.bg_red_input);
				activity.identifyDeleteText.setVisibility(View.GONE);
				activity.identifyEdit.setTextColor(Color.RED);
				activity.identifyEdit.setHintTextColor(Color.RED);
			}

			break;
		}
	}

	BindPhoneNumberWatcher(BoundPhoneNumberActivity boundphonenumberactivity, EditText edittext) {
		super();
		activity = boundphonenumberactivity;
		editText = edittext;
		changing = false;
	}

	private final EditText editText;
	private boolean changing;
	private String phoneNumber;
	private String identifyCode;
	final BoundPhoneNumberActivity activity;

}

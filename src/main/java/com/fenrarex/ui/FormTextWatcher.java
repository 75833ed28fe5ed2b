/*
 * Watches one EditText of the forget-password form and restyles it as the user types.
 * onTextChanged switches on the watched view's id. A non-empty trimmed value gets the line
 * background and black text, and an empty one gets the red background with red text and hint.
 * afterTextChanged acts only on the code field and cuts its text to six characters. Each instance
 * is tied to one EditText, but each branch reads the matching field directly from the activity.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

class FormTextWatcher implements TextWatcher {

	/**
	 * Guards against re-entry: the setText inside afterTextChanged fires this watcher again, and
	 * this flag makes that nested call skip the truncation block.
	 */
	private boolean changing;

	private final EditText editText;

	/**
	 * Trimmed text last seen for each field, refreshed by onTextChanged whenever that field
	 * changes.
	 */
	private String phoneText;

	private String identifyText;

	private String passwordText;

	private String oldPasswordText;

	private String rePasswordText;

	final ForgetPasswordActivity activity;

	FormTextWatcher(ForgetPasswordActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
		this.changing = false;
	}

	@Override
	public void afterTextChanged(Editable s) {
		switch (editText.getId()) {
		case R.id.registIdentifyET:
			if (!changing) {
				AppLog.error(activity.logTag, "isChanged afterTextChanged:" + changing);
				String identifyCode = s.toString();
				changing = true;
				// Example: pasting "12345678" leaves "123456" and shows the too-long toast, while
				// input of six or fewer characters is set back unchanged.
				if (identifyCode.length() > 6) {
					identifyCode = identifyCode.substring(0, 6);
					AppUtil2.showToast(
							R.string.identify_too_long,
							activity.getApplicationContext());
				}
				// The text is reset even when it is not truncated, so every edit of this field
				// also moves the cursor to the end.
				editText.setText(identifyCode);
				editText.setSelection(editText.length());
				changing = false;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (editText.getId()) {
		case R.id.registPhoneNumberET:
			// Whitespace-only input trims to empty and is styled as an error.
			phoneText = activity.phoneNumberInput.getText().toString()
					.trim();
			// 手机不为空，设置成功背景
			if (!"".equals(phoneText)) {
				activity.phoneNumberInput
						.setBackgroundResource(R.drawable.line_shap);
				activity.phoneNumberInput.setTextColor(Color.BLACK);
			} else {// 手机号为空，设置失败背景
				// setHintTextColor turns the placeholder red as well, so an empty field stays
				// visibly marked.
				activity.phoneNumberInput.setTextColor(Color.RED);
				activity.phoneNumberInput.setHintTextColor(Color.RED);
				activity.phoneNumberInput
						.setBackgroundResource(R.drawable.bg_red_input);
			}
			break;
		case R.id.registIdentifyET:
			identifyText = activity.identifyInput.getText().toString()
					.trim();
			if (!"".equals(identifyText)) {// 验证码不为空，设置成功背景
				activity.identifyInput
						.setBackgroundResource(R.drawable.line_shap);
				activity.identifyInput.setTextColor(Color.BLACK);
			} else {
				activity.identifyInput
						.setBackgroundResource(R.drawable.bg_red_input);
				activity.identifyInput.setTextColor(Color.RED);
				activity.identifyInput.setHintTextColor(Color.RED);
			}
			break;
		case R.id.oldPasswordET:
			oldPasswordText = activity.oldPasswordInput.getText().toString()
					.trim();
			if (!"".equals(oldPasswordText)) {
				activity.oldPasswordInput
						.setBackgroundResource(R.drawable.line_shap);
				activity.oldPasswordInput.setTextColor(Color.BLACK);
			} else {
				activity.oldPasswordInput.setTextColor(Color.RED);
				activity.oldPasswordInput.setHintTextColor(Color.RED);
				activity.oldPasswordInput
						.setBackgroundResource(R.drawable.bg_red_input);
			}
			break;
		case R.id.passwordET:
			passwordText = activity.passwordInput.getText().toString().trim();
			if (!"".equals(passwordText)) {
				activity.passwordInput
						.setBackgroundResource(R.drawable.line_shap);
				activity.passwordInput.setTextColor(Color.BLACK);
			} else {
				activity.passwordInput.setTextColor(Color.RED);
				activity.passwordInput.setHintTextColor(Color.RED);
				activity.passwordInput
						.setBackgroundResource(R.drawable.bg_red_input);
			}
			break;
		case R.id.rePasswordET:
			rePasswordText = activity.rePasswordInput.getText()
					.toString().trim();
			if (!"".equals(rePasswordText)) {
				activity.rePasswordInput
						.setBackgroundResource(R.drawable.line_shap);
				activity.rePasswordInput.setTextColor(Color.BLACK);
			} else {
				activity.rePasswordInput.setTextColor(Color.RED);
				activity.rePasswordInput.setHintTextColor(Color.RED);
				activity.rePasswordInput
						.setBackgroundResource(R.drawable.bg_red_input);
			}
			break;
		default:
			break;
		}

	}

}

/*
 * Watches the invite-number and user-name fields and turns the matching label black once the
 * trimmed text is non-empty. Nothing here turns the label back, and any other field id is ignored.
 */
package com.zx.traveler.ui.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class FieldTextWatcher implements TextWatcher {

	/**
	 * Holds the last trimmed user-name text; the invite branch uses a local variable instead.
	 */
	private String text;
	final RegistStep2Fragment owner;
	private final EditText editText;
	
	FieldTextWatcher(RegistStep2Fragment owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// One watcher class serves several fields, so the field's view id decides which owner
		// field to read and which label to update. The text comes from the owner's field rather
		// than from s.
		switch (editText.getId()) {
		case R.id.invitePhoneNumberET:
			String invitePhoneNumberText = owner.invitePhoneNumberEdit.getText().toString().trim();
			if (!"".equals(invitePhoneNumberText)) {
				owner.inviteLabel.setTextColor(Color.BLACK);
			}
			break;

		case R.id.userNameET:
			text = owner.userNameEdit.getText().toString().trim();
			if (!"".equals(text)) {
				owner.userNameLabel.setTextColor(Color.BLACK);
			}
			break;

		
		}
	}

}

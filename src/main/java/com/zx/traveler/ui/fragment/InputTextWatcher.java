/*
 * Turns a registration field's hint label black once its input holds non-space text. One watcher
 * is attached per EditText, and each text change picks the matching input and hint by the
 * EditText's id. No branch sets any other color, so clearing the text again leaves the hint black.
 */
package com.zx.traveler.ui.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class InputTextWatcher implements TextWatcher {
	final RegistStep3Fragment owner;
	private final EditText editText;

	InputTextWatcher(RegistStep3Fragment owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is read from the owner's field for that id, not from s, so each id must map to
		// its own owner input. Any id not listed falls to default and changes nothing.
		switch (editText.getId()) {
		case R.id.userNameET:
			// trim() makes a field holding only spaces count as empty, so the hint color stays
			// unchanged.
			if (!"".equals(owner.userNameInput.getText().toString().trim()))
				owner.userNameHint.setTextColor(Color.BLACK);
			break;
		case R.id.invitePhoneNumberET:
			if (!"".equals(owner.invitePhoneInput.getText().toString().trim()))
				owner.inviteHint.setTextColor(Color.BLACK);
			break;
		case R.id.companyNameET:
			if (!"".equals(owner.companyNameInput.getText().toString().trim()))
				owner.companyNameHint.setTextColor(Color.BLACK);
			break;
		case R.id.leadingNameET:
			if (!"".equals(owner.leadingNameInput.getText().toString().trim()))
				owner.leadingNameHint.setTextColor(Color.BLACK);
			break;
		case R.id.companyAddressET:
			if (!"".equals(owner.companyAddressInput.getText().toString()
					.trim()))
				owner.companyAddressHint.setTextColor(Color.BLACK);
			break;
		case R.id.companyIntroduceET:
			if (!"".equals(owner.companyIntroduceInput.getText().toString()
					.trim()))
				owner.companyIntroduceHint
						.setTextColor(Color.BLACK);
			break;
		default:
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

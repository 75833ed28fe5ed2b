/*
 * Copies the trimmed text of one of three input fields into the matching display text on the
 * activity as the user types. Each instance watches a single EditText and picks the pair to update
 * by that field's id. It reads the text back from the activity's own field rather than from the
 * callback's argument.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class FieldSyncWatcher implements TextWatcher {
	private final EditText editText;
	private String phoneNumber;
	private String companyName;
	private String contactName;
	final SendMesgActivity activity;

	FieldSyncWatcher(final SendMesgActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (editText.getId()) {
			// Input that is only whitespace trims to empty and clears the display.
			case R.id.phoneNumberET:
				phoneNumber = activity.phoneNumberEdit.getText().toString().trim();
				if (!"".equals(phoneNumber)) {
					activity.contactReNumberText.setText(phoneNumber);
				} else {
					activity.contactReNumberText.setText("");
				}
				break;
			case R.id.companyNameET:
				companyName = activity.companyNameEdit.getText().toString().trim();
				if (!"".equals(companyName)) {
					activity.companyReNameText.setText(companyName);
				} else {
					activity.companyReNameText.setText("");
				}
				break;
			case R.id.contactNameET:
				contactName = activity.contactNameEdit.getText().toString().trim();
				if (!"".equals(contactName)) {
					activity.contactReNameText.setText(contactName);
				} else {
					activity.contactReNameText.setText("");
				}
				break;
			// A field with any other id is ignored.
			default:
				break;
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}

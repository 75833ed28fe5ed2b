/*
 * Watches one edit-screen text field, picked by the view id of the EditText it was built with. It
 * colors that field's label black when the field holds text and red when it is empty. For the
 * plate-number field it also forces the text to upper case.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class EditCarTextWatcher implements TextWatcher {

	final EditCarActivity activity;
	private final EditText editText;

	EditCarTextWatcher(EditCarActivity paramEditCarActivity, EditText paramEditText) {
		this.activity = paramEditCarActivity;
		this.editText = paramEditText;
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		// Labels of empty required fields turn red
		switch (this.editText.getId()) {
		case R.id.NumberET:
			// The watcher is removed around setText because setText fires onTextChanged again and
			// would otherwise recurse without end.
			this.activity.numberEdit.removeTextChangedListener(this);
			this.activity.numberEdit.setText(paramCharSequence.toString().toUpperCase());
			// setText moves the cursor, so it is put back at the end of the text.
			this.activity.numberEdit.setSelection(paramCharSequence.toString().length());
			this.activity.numberEdit.addTextChangedListener(this);
			// Only this check trims, so a plate of only spaces counts as empty. In the other three
			// fields a single space turns the label black.
			if (!("".equals(this.activity.numberEdit.getText().toString().trim())))
				this.activity.carNumberLabel.setTextColor(Color.BLACK);
			else {
				this.activity.carNumberLabel.setTextColor(Color.RED);
			}
			break;
		case R.id.et_add_contacts_name:
			if (!("".equals(this.activity.contactNameEdit.getText().toString())))
				this.activity.driverNameLabel.setTextColor(Color.BLACK);
			else {
				this.activity.driverNameLabel.setTextColor(Color.RED);
			}
			break;
		case R.id.et_add_contacts_phone_number:
			if (!("".equals(this.activity.contactPhoneEdit.getText().toString())))
				this.activity.contactPhoneLabel.setTextColor(Color.BLACK);
			else {
				this.activity.contactPhoneLabel.setTextColor(Color.RED);
			}
			break;
		case R.id.et_addCar_lightWeight:
			if (!("".equals(this.activity.lightWeightEdit.getText().toString())))
				this.activity.lightWeightLabel.setTextColor(Color.BLACK);
			else
				this.activity.lightWeightLabel.setTextColor(Color.RED);
			break;
		}
	}
}

/*
 * Copies one FirstInsuranceFragment edit into the fragment's InsuranceBean after each change,
 * choosing the bean field by the watched edit's view id. Name and address are stored as typed,
 * trimmed. Phone and ID card are stored only when they pass ValidateUtil, so an invalid entry
 * leaves the bean's earlier value in place.
 */
package com.zx.traveler.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.ValidateUtil;

class InsurantTextWatcher implements TextWatcher {
	final private FirstInsuranceFragment parent;
	private final EditText watchedEdit;

	InsurantTextWatcher(FirstInsuranceFragment parent, EditText watchedEdit) {
		super();
		this.parent = parent;
		this.watchedEdit = watchedEdit;
	}

	private String nameText;
	private String addressText;
	private String phoneText;
	private String idCardText;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only afterTextChanged does any work; an edit with any other id is ignored.
		switch (watchedEdit.getId()) {
		case R.id.inrantNameET:
			nameText = parent.insurantNameEdit.getText().toString().trim();
			parent.bean.setInrant(nameText);
			break;

		case R.id.inrantAddressET:
			addressText = parent.insurantAddressEdit.getText().toString()
					.trim();
			parent.bean.setInrantAddress(addressText);
			break;

		case R.id.inrantPhoneET:
			phoneText = parent.insurantPhoneEdit.getText().toString().trim();
			if (ValidateUtil.isPhoneNumber(phoneText))
				parent.bean.setInrantPhone(phoneText);
			break;

		case R.id.idCardNumberET:
			idCardText = parent.idCardEdit.getText().toString().trim();
			if (ValidateUtil.isIdCardNumber(idCardText))
				parent.bean.setInrantIdCard(idCardText);
			break;
		}

	}

}

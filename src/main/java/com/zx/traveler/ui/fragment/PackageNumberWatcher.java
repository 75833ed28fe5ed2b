/*
 * Keeps the package count in the InsuranceGoodsFragment's bean in step with its package-count
 * edit, writing the trimmed text on every change. It reads the edit through the fragment rather
 * than the Editable it is given. It acts only when the watched edit has the package-count id.
 */
package com.zx.traveler.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class PackageNumberWatcher implements TextWatcher {
	final private InsuranceGoodsFragment parent;
	private final EditText watchedEdit;

	PackageNumberWatcher(InsuranceGoodsFragment parent, EditText watchedEdit) {
		super();
		this.parent = parent;
		this.watchedEdit = watchedEdit;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = "";
		switch (watchedEdit.getId()) {
		case R.id.packageNumberET:
			text = parent.packageNumberEdit.getText().toString()
					.trim();
			parent.bean.setPackageNumber(text);
			break;
		}

	}

}

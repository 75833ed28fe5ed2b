/*
 * Text watcher that blocks a leading zero in the pay amount field.
 */
package com.zx.traveler.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class PayMoneyWatcher implements TextWatcher{

	@Override
	public void afterTextChanged(Editable s) {
		// It acts only when the watched EditText is et_payMoney, and reads the fragment's
		// payMoneyEdit text rather than s.
		switch (this.editText.getId()) {

		case R.id.et_payMoney:
			// For example, "0" or "05" clears the field. The empty text that results does not
			// start with "0", so the change this triggers does not clear it again.
			if (this.fragment.payMoneyEdit.getText().toString().trim().startsWith("0")) {

				this.fragment.payMoneyEdit.setText("");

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
	
	}
	
	 PayMoneyWatcher(SearchGoodsFragment2 fragment,EditText editText) {
			super();
			this.fragment = fragment;
			this.editText = editText;
		}

		final SearchGoodsFragment2 fragment;
		private final EditText editText;
}

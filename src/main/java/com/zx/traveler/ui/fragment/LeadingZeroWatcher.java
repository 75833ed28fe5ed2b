/*
 * Clears the pay amount field whenever its trimmed text begins with 0, acting only when the
 * watched EditText has id et_payMoney; the other two callbacks do nothing.
 */
package com.zx.traveler.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class LeadingZeroWatcher implements TextWatcher {
    final SearchGoodsFragment owner;

    private final EditText editText;

    LeadingZeroWatcher(SearchGoodsFragment owner, final EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (editText.getId()) {
            case R.id.et_payMoney:
                // an amount may not start with a zero
                if (owner.payMoneyEdit.getText().toString().trim().startsWith("0")) {
                    // Clearing re-enters afterTextChanged with empty text, which fails the check,
                    // so it settles after one round; typing "05" or "0.5" both leave an empty
                    // field.
                    owner.payMoneyEdit.setText("");
                }
                break;
        }
    }
}

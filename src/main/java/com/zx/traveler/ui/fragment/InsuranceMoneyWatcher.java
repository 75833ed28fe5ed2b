/*
 * Recalculates the pay amount on the owning fragment on every text change of the watched field,
 * but only when that field's id is insuranceMoneyET. The before and after callbacks do nothing.
 */
package com.zx.traveler.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class InsuranceMoneyWatcher implements TextWatcher {


    final InsuranceApplyFragment owner;
    private final EditText editText;

    InsuranceMoneyWatcher(InsuranceApplyFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // The check is keyed on the view id, so the same watcher class placed on any other field
        // has no effect.
        switch (editText.getId()) {
            case R.id.insuranceMoneyET:
                owner.updatePayMoney();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

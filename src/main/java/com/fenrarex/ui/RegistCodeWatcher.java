/*
 * Marks the registration code field as filled or missing while the user types. For
 * registIdentifyET, non-blank trimmed text gets the normal background and black text. Empty text
 * gets the red background, with red text and hint.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class RegistCodeWatcher implements TextWatcher {
    final VerifyPhoneNumberActivity activity;
    private final EditText editText;
    private String text;

    RegistCodeWatcher(VerifyPhoneNumberActivity activity, EditText editText) {
        this.activity = activity;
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
        switch (editText.getId()) {
            case R.id.registIdentifyET:
                // Because the text is trimmed, a field holding only spaces counts as empty and is
                // shown red.
                text = activity.registIdentifyEdit.getText().toString().trim();
                if (!"".equals(text)) {
                    activity.registIdentifyEdit.setBackgroundResource(R.drawable.line_shap);
                    activity.registIdentifyEdit.setTextColor(Color.BLACK);
                } else {
                    activity.registIdentifyEdit.setBackgroundResource(R.drawable.bg_red_input);
                    activity.registIdentifyEdit.setTextColor(Color.RED);
                    activity.registIdentifyEdit.setHintTextColor(Color.RED);
                }
                break;
        }
    }
}

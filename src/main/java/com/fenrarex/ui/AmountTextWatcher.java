/*
 * Keeps the two money fields of PromiseDealActivity to at most two decimal places and turns a lone
 * "." into "0.". onTextChanged trims the text and writes it back, and the formatting flag stops
 * the nested callback that setText causes from rewriting it again. afterTextChanged handles the
 * leading-dot case. An EditText with any other id passes through untouched.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class AmountTextWatcher implements TextWatcher {
    final PromiseDealActivity activity;
    private final EditText editText;
    /**
     * True only while onTextChanged is writing its own result back, so the nested call skips the
     * rewrite.
     */
    private boolean formatting;

    AmountTextWatcher(PromiseDealActivity promiseDealActivity, EditText editText) {
        this.activity = promiseDealActivity;
        this.editText = editText;
        this.formatting = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.editText.getId()) {
            case R.id.transportMoneyET:
            case R.id.messageMoneyET:
                // A lone "." becomes "0.". setText re-enters the watcher, but the new text is two
                // characters long, so this branch does not fire a second time.
                if (s.length() == 1 && '.' == s.charAt(0)) {
                    this.editText.setText("0" + s);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.editText.getId()) {
            case R.id.transportMoneyET:
            case R.id.messageMoneyET:
                if (!this.formatting) {
                    String text = s.toString();
                    this.formatting = true;
                    // Keep at most two digits after the last decimal point.
                    for (int length = text.length() - 1; length >= 0; length--) {
                        if ('.' == text.charAt(length)) {
                            // Example: "12.345" has its last dot at index 2 and 5 - 2 = 3 digits
                            // after it, so it is cut to "12." plus "34", giving "12.34".
                            if ((text.length() - 1) - length > 2) {
                                text = new StringBuilder(String.valueOf(text.substring(0, length + 1))).append(text.substring(length + 1, length + 3)).toString();
                                break;
                            }
                            // With two or fewer digits after the dot, this rebuilds the same text.
                            // With no dot at all, the loop ends and the typed text is kept.
                            text = new StringBuilder(String.valueOf(text.substring(0, length + 1))).append(text.substring(length + 1)).toString();
                            break;
                        }
                    }
                    // setText runs even when nothing changed and moves the cursor, so the next
                    // line puts the cursor back at the end.
                    this.editText.setText(text);
                    this.editText.setSelection(this.editText.length());
                    this.formatting = false;
                    break;
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Limits the verification code field to 6 characters. afterTextChanged cuts longer input to its
 * first 6 characters with an identify_too_long toast, writes the text back and puts the cursor at
 * the end. filtering is raised around that write so the change event it triggers returns at once.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

class VerifyCodeWatcher implements TextWatcher {
    final MyOrderScanningActivity activity;
    private final EditText editText;
    private boolean filtering;

    VerifyCodeWatcher(final MyOrderScanningActivity activity, final EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.filtering = false;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // guards against re-entry caused by setText below
        if (this.filtering) {
            return;
        }
        String str = s.toString();
        AppLog.error("MyOrderScanningActivity", str);
        this.filtering = true;
        // Pasting "1234567", for example, leaves "123456". Input of 6 or fewer characters is still
        // written back unchanged, which only moves the cursor to the end.
        if (str.length() > 6) {
            str = str.substring(0, 6);
            AppUtil2.showToast(R.string.identify_too_long, activity.getApplicationContext());
        }
        this.editText.setText(str);
        this.editText.setSelection(this.editText.length());
        this.filtering = false;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

}

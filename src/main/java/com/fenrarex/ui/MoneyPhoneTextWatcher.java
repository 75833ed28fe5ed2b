/*
 * Cleans input as it is typed into two fields of the guarantee-free screen. The amount field is
 * cut to two decimal places and a lone dot becomes "0.". The phone field loses all whitespace, is
 * cut to 11 characters, and calls activity.queryPaymentName(true) once it holds exactly 11. The
 * changing flag stops the watcher's own setText calls from re-running the cleanup, since setText
 * fires this watcher again.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

import org.apache.commons.lang3.StringUtils;

/**
 * 判断输入的字符是否合法
 */
class MoneyPhoneTextWatcher implements TextWatcher {
    private final EditText editText;
    final GuaranteeFreeActivity activity;
    private boolean changing;

    MoneyPhoneTextWatcher(GuaranteeFreeActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.changing = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.getId() == R.id.moneyET) {
            AppLog.error(activity.logTag, "isChanged:" + changing);
            if (!changing) {
                AppLog.error(activity.logTag, "isChanged afterTextChanged:" + changing);
                String text = s.toString();
                AppLog.error(activity.logTag, "str:" + text);

                // Raised before setText, so the nested afterTextChanged that setText fires skips
                // the cleanup.
                changing = true;

                // Scans from the end for the last dot. Example: in "12.345" the dot is at index 2
                // with 3 digits after it, so the text becomes "12.34"; "12.3" and "12" are kept as
                // they are.
                for (int i = text.length() - 1; i >= 0; i--) {
                    if ('.' == text.charAt(i)) {
                        if (text.length() - 1 - i > 2) {
                            text = text.substring(0, i + 1) + text.substring(i + 1, i + 3);
                        } else {
                            text = text.substring(0, i + 1) + text.substring(i + 1);
                        }
                        break;
                    }
                }
                editText.setText(text);
                // setText leaves the cursor at the start, so it is moved back to the end.
                editText.setSelection(editText.length());

                changing = false;
            }
        } else if (editText.getId() == R.id.paymentPhoneET) {
            if (!changing) {
                String str = s.toString();
                changing = true;
                String name = StringUtils.deleteWhitespace(str);
                if (name.length() > 11) {
                    name = name.substring(0, 11);
                }
                editText.setText(name);
                AppLog.error(activity.logTag, "name:" + name);
                editText.setSelection(editText.length());

                changing = false;

                // Runs on every edit that leaves exactly 11 characters, including one where "138
                // 0013 8000" collapses to 11 digits.
                if (name.length() == 11) {
                    AppLog.error(activity.logTag, "name.length():" + name.length());
                    activity.queryPaymentName(true);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (editText.getId()) {
            case R.id.moneyET:
                // A lone "." becomes "0.". The setText here fires the watcher again, but "0." has
                // length 2, so this branch does not repeat.
                if (s.length() == 1 && '.' == s.charAt(0)) {
                    editText.setText("0" + s);
                }
                break;
            case R.id.paymentPhoneET:
                // Checks paymentPhoneInput's trimmed text rather than s, so whitespace-only input
                // also gets the red empty styling.
                if ("".equals(activity.paymentPhoneInput.getText().toString().trim())) {
                    activity.paymentPhoneInput.setTextColor(Color.RED);
                    activity.paymentPhoneInput.setHintTextColor(Color.RED);
                    activity.paymentPhoneInput.setBackgroundResource(R.drawable.bg_red_input);
                } else {
                    activity.paymentPhoneInput.setBackgroundResource(R.drawable.line_shap);
                    activity.paymentPhoneInput.setTextColor(Color.BLACK);
                }

                break;

        }
    }
}

/*
 * Watches one EditText on ModifyPhoneNumberActivity, chosen by view id, and restyles the matching
 * field as its text changes. onTextChanged shows a delete button and normal styling for non-empty
 * input, and red styling for empty input. afterTextChanged caps the verification code field at six
 * characters. Each instance serves only the field passed to its constructor.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

class ModifyPhoneTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * True while afterTextChanged rewrites the text, so the nested callback fired by setText is
     * ignored.
     */
    private boolean changing;
    final ModifyPhoneNumberActivity activity;
    private String phoneText;
    private String identifyText;
    private String passwordText;

    ModifyPhoneTextWatcher(ModifyPhoneNumberActivity activity, EditText et) {
        this.activity = activity;
        editText = et;
        changing = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (editText.getId()) {
            case R.id.registIdentifyET:
                // guard against re-entry caused by setText below
                if (!changing) {
                    AppLog.error(activity.logTag, "isChanged"
                            + " afterTextChanged:" + changing);
                    String textString = s.toString();
                    AppLog.error(activity.logTag, textString);
                    changing = true;
                    // E.g. "1234567" becomes "123456" and a too-long toast appears; shorter text
                    // is still written back unchanged.
                    if (textString.length() > 6) {
                        textString = textString.substring(0, 6);
                        AppUtil2.showToast(
                                R.string.identify_too_long,
                                activity.getApplicationContext());
                    }

                    // setText fires this watcher again, and changing is already true so that call
                    // falls through; setSelection then puts the cursor at the end.
                    editText.setText(textString);
                    editText.setSelection(editText.length());
                    changing = false;
                }
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (editText.getId()) {
            case R.id.registIdentifyET:
                // The text is read from the activity's field, not from the Editable, and trimmed,
                // so spaces alone count as empty.
                identifyText = activity.identifyEditText.getText().toString()
                        .trim();
                if (!"".equals(identifyText)) {
                    activity.identifyDeleteView.setVisibility(View.VISIBLE);
                    activity.identifyEditText
                            .setBackgroundResource(R.drawable.line_shap);
                    activity.identifyEditText.setTextColor(Color.BLACK);

                } else {

                    // Empty input turns the field red, with red hint text, and hides its delete
                    // button.
                    activity.identifyEditText
                            .setBackgroundResource(R.drawable.bg_red_input);
                    activity.identifyDeleteView.setVisibility(View.GONE);
                    activity.identifyEditText.setTextColor(Color.RED);
                    activity.identifyEditText.setHintTextColor(Color.RED);
                }
                break;
            // The phone and password fields follow the same visible or red rule as the code field.
            case R.id.registPhoneNumberET:
                phoneText = activity.phoneEditText.getText().toString()
                        .trim();
                if (!"".equals(phoneText)) {
                    activity.phoneDeleteView.setVisibility(View.VISIBLE);
                    activity.phoneEditText
                            .setBackgroundResource(R.drawable.line_shap);
                    activity.phoneEditText.setTextColor(Color.BLACK);
                } else {
                    activity.phoneEditText.setTextColor(Color.RED);
                    activity.phoneEditText.setHintTextColor(Color.RED);
                    activity.phoneEditText
                            .setBackgroundResource(R.drawable.bg_red_input);
                    activity.phoneDeleteView.setVisibility(View.GONE);
                }
                break;
            case R.id.loginPasswordET:
                passwordText = activity.passwordEditText.getText().toString()
                        .trim();
                if (!"".equals(passwordText)) {
                    activity.passwordDeleteView.setVisibility(View.VISIBLE);
                    activity.passwordEditText
                            .setBackgroundResource(R.drawable.line_shap);
                    activity.passwordEditText.setTextColor(Color.BLACK);
                } else {
                    activity.passwordEditText.setTextColor(Color.RED);
                    activity.passwordEditText.setHintTextColor(Color.RED);
                    activity.passwordEditText
                            .setBackgroundResource(R.drawable.bg_red_input);
                    activity.passwordDeleteView.setVisibility(View.GONE);
                }
                break;
        }
    }

}

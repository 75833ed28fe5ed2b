/*
 * Watches one registration EditText, and each instance branches on that field's id. onTextChanged
 * restyles the phone, code and invite-phone fields: a non-empty field gets the line background,
 * black text and a visible delete button, and an empty one turns red. afterTextChanged caps the
 * code field at six characters and uses the changing flag to stop its own setText from recursing.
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
import com.zx.traveler.util.ValidateUtil;

class RegistInputWatcher implements TextWatcher {
    final RegistActivity activity;
    private String phoneText;
    private String identifyText;
    private String invitePhoneText;
    private final EditText editText;
    /**
     * Re-entry guard: setText inside afterTextChanged fires this watcher again, and the flag makes
     * that nested call do nothing.
     */
    private boolean changing;

    RegistInputWatcher(RegistActivity registActivity, EditText editText) {
        this.activity = registActivity;
        this.editText = editText;
        changing = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (editText.getId()) {

            case R.id.registIdentifyET:

                if (!changing) {
                    AppLog.error(activity.logTag, "isChanged afterTextChanged:" + changing);
                    String editable = s.toString();
                    AppLog.error(activity.logTag, editable);
                    changing = true;

                    // 保证输入内容不超过6个字符;
                    String str = editable;
                    // For example, pasting "1234567" leaves "123456" and shows a toast. Shorter
                    // input is written back unchanged.
                    if (editable.length() > 6) {
                        str = editable.substring(0, 6);
                        AppUtil2.showToast(R.string.identify_too_long, activity.getApplicationContext());
                    }
                    editText.setText(str);
                    // setText moves the cursor to the start, so it is placed after the last
                    // character.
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
            case R.id.registPhoneNumberET:
                // The invite field is read here as well, so its style can be cleared once the
                // phone number changes.
                phoneText = activity.phoneEdit.getText().toString().trim();
                invitePhoneText = activity.invitePhoneEdit.getText().toString().trim();
                if (!"".equals(phoneText)) {
                    activity.phoneDeleteTV.setVisibility(View.VISIBLE);

                    activity.phoneEdit.setBackgroundResource(R.drawable.line_shap);
                    activity.phoneEdit.setTextColor(Color.BLACK);
                    if (!"".equals(invitePhoneText)) {

                        // The invite field's style is reset only when it holds eleven digits that
                        // differ from the phone number. Otherwise any red styling it has stays.
                        if (ValidateUtil.isElevenDigits(invitePhoneText) && !invitePhoneText.equals(phoneText)) {
                            activity.resetFieldStyle(activity.invitePhoneEdit);
                        }

                    }
                } else {

                    activity.phoneEdit.setTextColor(Color.RED);
                    activity.phoneEdit.setHintTextColor(Color.RED);
                    activity.phoneEdit.setBackgroundResource(R.drawable.bg_red_input);
                    activity.phoneDeleteTV.setVisibility(View.GONE);
                }

                break;
            case R.id.registIdentifyET:
                identifyText = activity.identifyEdit.getText().toString().trim();

                if (!"".equals(identifyText)) {
                    activity.identifyDeleteTV.setVisibility(View.VISIBLE);

                    activity.identifyEdit.setBackgroundResource(R.drawable.line_shap);
                    activity.identifyEdit.setTextColor(Color.BLACK);

                } else {

                    activity.identifyEdit.setBackgroundResource(R.drawable.bg_red_input);
                    activity.identifyDeleteTV.setVisibility(View.GONE);
                    activity.identifyEdit.setTextColor(Color.RED);
                    activity.identifyEdit.setHintTextColor(Color.RED);
                }
                break;
            case R.id.registInvitePhoneNumberET:
                invitePhoneText = activity.invitePhoneEdit.getText().toString().trim();
                if (!"".equals(invitePhoneText)) {

                    activity.invitePhoneDeleteTV.setVisibility(View.VISIBLE);

                    activity.invitePhoneEdit.setBackgroundResource(R.drawable.line_shap);
                    activity.invitePhoneEdit.setTextColor(Color.BLACK);

                } else {

                    // Unlike the phone and code fields, an empty invite field is reset rather than
                    // turned red.
                    activity.resetFieldStyle(activity.invitePhoneEdit);
                    activity.invitePhoneDeleteTV.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

}

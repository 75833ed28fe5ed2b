/*
 * Checks and formats the add-vehicle form as the user types, with one watcher per EditText that
 * switches on that field's id. onTextChanged stores the latest text and turns the matching label
 * black when the field has text or red when it is empty. For the plate field it also forces upper
 * case and may open the status picker. afterTextChanged trims bad input from the light-goods field
 * using the text stored by onTextChanged, so it depends on Android calling onTextChanged first for
 * the same edit.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class AddCarTextWatcher implements TextWatcher {
    final AddCarActivity activity;
    private final EditText editText;
    /**
     * Set in onTextChanged and read by afterTextChanged for the same edit.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    AddCarTextWatcher(AddCarActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (editText.getId()) {
            case R.id.et_addCar_lightWeight:
                selectionStart = activity.lightWeightEdit.getSelectionStart();
                selectionEnd = activity.lightWeightEdit.getSelectionEnd();
                // Reject a lone leading zero and input longer than five characters
                if (lastText.length() == 1 && "0".equals(lastText.toString())) {
                    // Deletes the character just typed, from one before the cursor to the
                    // selection end, then moves the cursor to the end. Typing 0 into an empty
                    // field leaves it empty again.
                    s.delete(selectionStart - 1, selectionEnd);
                    activity.lightWeightEdit.setSelection(s.toString().length());
                }
                // A sixth character makes the length 6, so the newly typed character is removed
                // and the field stays at five characters.
                if (lastText.length() > 5) {
                    s.delete(selectionStart - 1, selectionEnd);
                    activity.lightWeightEdit.setSelection(s.toString().length());
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
        switch (editText.getId()) {
            case R.id.et_add_contacts_name:
                if (!"".equals(activity.contactsNameEdit.getText().toString())) {
                    activity.driverNameLabel.setTextColor(Color.BLACK);
                } else {
                    activity.driverNameLabel.setTextColor(Color.RED);
                }
                break;
            case R.id.et_add_contacts_phone_number:
                if (!"".equals(activity.contactsPhoneEdit.getText().toString())) {
                    activity.contactPhoneLabel.setTextColor(Color.BLACK);
                } else {
                    activity.contactPhoneLabel.setTextColor(Color.RED);
                }
                break;
            case R.id.et_addCar_lightWeight:
                if (!"".equals(activity.lightWeightEdit.getText().toString())) {
                    activity.lightWeightLabel.setTextColor(Color.BLACK);
                } else {
                    activity.lightWeightLabel.setTextColor(Color.RED);
                }
                break;
            case R.id.NumberET:
                // The listener is detached while the upper-cased text is written back, since
                // setText would otherwise call this watcher again from inside itself.
                activity.numberEdit.removeTextChangedListener(this);
                activity.numberEdit.setText(s.toString().toUpperCase());
                activity.numberEdit.setSelection(s.toString().length());
                activity.numberEdit.addTextChangedListener(this);
                String number = activity.numberEdit.getText().toString().trim();
                if (!"".equals(number)) {
                    activity.numberLabel.setTextColor(Color.BLACK);

                    String carType = activity.carTypeTV.getText().toString().trim();
                    // The status picker opens only when the plate has exactly five characters and
                    // no vehicle type is chosen yet.
                    if (number.length() == 5 && "".equals(carType)) {
                        activity.showStatusPicker();
                    }
                } else {
                    activity.numberLabel.setTextColor(Color.RED);
                }
                break;
        }
    }
}

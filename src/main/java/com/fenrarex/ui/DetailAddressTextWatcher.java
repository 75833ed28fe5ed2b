/*
 * Watches addAddressActivity's detail address field. Every edit clears the activity's stored
 * coordinates, starts a nearby search for the new text and moves the cursor to the end. Because
 * the coordinates are zeroed, an address submitted after typing is sent without a position unless
 * they are set again.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

class DetailAddressTextWatcher implements TextWatcher {

    final addAddressActivity activity;
    /**
     * True only while searchNearBy and the cursor move run, so a text change they cause does not
     * start a second search.
     */
    private boolean changed;// 防止修改文字时重复进入

    private final EditText editText;

    DetailAddressTextWatcher(addAddressActivity addAddressActivity, EditText editText) {
        super();
        this.activity = addAddressActivity;
        this.editText = editText;
        this.changed = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (editText.getId()) {
            case R.id.detailAddressET:
                // With both values at zero, AddAddressTask and EditAddressTask leave the
                // coordinate fields out.
                activity.latitude = 0.0;
                activity.longitude = 0.0;
                AppLog.error("addAddressActivity",
                        "detalClickLantitude:" + String.valueOf(activity.latitude));

            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (editText.getId()) {
            case R.id.detailAddressET:
                if (!changed) {
                    AppLog.error("addAddressActivity", "isChanged afterTextChanged:" + changed);
                    String str = s.toString();
                    AppLog.error("addAddressActivity", str);
                    changed = true;
                    activity.searchNearBy(str);
                    // 设置新的光标所在位置
                    Editable etext = editText.getText();
                    // The cursor goes to the end of the text as it was when the change arrived:
                    // after typing into "abc" it sits at index 3.
                    int location = str.length();
                    AppLog.error("addAddressActivity", "location:" + location);
                    Selection.setSelection(etext, location);
                    changed = false;
                } // end if
            default:
                break;
        } // end switch
    }
}

/*
 * Reacts to typing in the detail-address field and ignores any other EditText it is attached to.
 * Each change first zeroes the activity's latitude and longitude. After the change, the text goes
 * to activity.searchNearby and the cursor is moved to the end. isChanged guards that second step
 * against being re-entered.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

class AddressTextWatcher implements TextWatcher {
    final AddDetailAddressActivity activity;
    
    private final EditText editText;
    
    /**
     * Re-entry guard: true only while afterTextChanged is running its search and cursor move.
     */
    private boolean isChanged;
    
    AddressTextWatcher(AddDetailAddressActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.isChanged = false;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        switch (editText.getId()) {
            case R.id.et_detail_address:
                if (!isChanged) {
                    AppLog.error("AddDetailAddressActivity", "isChanged afterTextChanged:" + isChanged);
                    String str = s.toString();
                    AppLog.error("AddDetailAddressActivity", str);
                    // The flag is set before the search and selection change, so any
                    // afterTextChanged fired by them in the meantime does nothing.
                    isChanged = true;
                    activity.searchNearby(str);
                    Editable eText = editText.getText();
                    int location = str.length();
                    AppLog.error("AddDetailAddressActivity", "location:"+location);
                    // Puts the cursor after the text that was searched; for "abc" the location is
                    // 3.
                    Selection.setSelection(eText, location);
                    isChanged = false;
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
        switch (editText.getId()) {
            case R.id.et_detail_address:
                // -------------用户修改地址的时候，要重新记录经纬度-----------------
                activity.latitude = 0.0;
                activity.longitude = 0.0;
                AppLog.error("AddDetailAddressActivity", "detalClickLatitude:"+String.valueOf(activity.latitude));
                break;
            default:
                break;
        }
    }
    
}

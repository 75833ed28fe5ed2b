/*
 * Turns a grid tap into an OnPickListener callback. It uses the text read from the tapped cell's
 * TextView, not a lookup in items by position. StringUtils.isEmpty treats both null and empty text
 * as empty, and either shows a toast instead of calling the listener.
 */
package com.zx.traveler.view.address;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

import org.apache.commons.lang3.StringUtils;

class PickerItemClickListener implements AdapterView.OnItemClickListener{
    final BasePicker picker;

    PickerItemClickListener(BasePicker basePicker) {
        picker = basePicker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String pickItemText = ((TextView)view.findViewById(R.id.tv_addcar_picItem)).getText().toString();
        if(!StringUtils.isEmpty(pickItemText)){
            picker.listener.onPicked(pickItemText);
        }else{
            AppUtil2.showToast("没有监听到",AppUtil2.getContext());
        }
    }
}

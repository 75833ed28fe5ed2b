/*
 * Reacts to a settled choice in CityPicker's city column. Once the province and county columns
 * both show text, it reloads the county column with the counties for the chosen city, moves it to
 * row 0, clamps an out-of-range city id, and posts message 1 to the picker's handler.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.addresspicker.PickerValueListener;

import java.util.ArrayList;

class CityChangeListener implements PickerValueListener {
    final CityPicker picker;

    CityChangeListener(CityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(int id, String text) {
        System.out.println("cityPicker id-->" + id + "text----->" + text);
        // An empty city text ends the callback without reloading anything.
        if (text.equals("") || text == null) {
            return;
        }
        String selectDay2 = picker.provincePicker.getSelectedText();
        AppLog.debug(picker.logTag, "selectDay2:" + selectDay2);
        if (selectDay2 != null && !selectDay2.equals("")) {
            String selectMonth2 = picker.countyPicker.getSelectedText();
            AppLog.debug(picker.logTag, "selectMonth2:" + selectMonth2);
            // The county column must already show text; otherwise the city change is ignored, and
            // the counties are not reloaded.
            if ((selectMonth2 == null) || selectMonth2.equals("")) {
                return;
            }
            // cityCodeMap turns the city name into the key that loadCounties uses with countyMap.
            String pId = picker.cityCodeMap.get(text);
            System.out.println("pId:" + pId + ",text:" + text);
            ArrayList<String> counties = picker.cityCodeUtil.loadCounties(picker.countyMap, pId);
            picker.countyPicker.setItems(counties);
            picker.countyPicker.setSelectedIndex(0);

            int maxValue = Integer.valueOf(picker.cityPicker.getItemCount());
            // An id past the item count moves the city column to its last row; for example, 5
            // items and id 7 select row 4.
            if (id > maxValue) {
                picker.cityPicker.setSelectedIndex(maxValue - 1);
            }
            Message msg = new Message();
            msg.what = 1;
            picker.handler.sendMessage(msg);
        }
    }

    /**
     * Intermediate scroll positions are ignored; only settled values trigger a reload.
     */
    @Override
    public void onValueScrolled(int id, String text) {

    }
}

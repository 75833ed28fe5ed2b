/*
 * On a settled county change, checks that both the province and city columns show text, clamps an
 * out-of-range id to the last county row, and posts message 1 to CityPicker's handler. Unlike
 * CityChangeListener, it reloads no column.
 */
package com.zx.traveler.view.address.picker;

import android.os.Message;

import com.zx.traveler.view.addresspicker.PickerValueListener;

class CountyChangeListener implements PickerValueListener {
    final CityPicker picker;

    CountyChangeListener(CityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(int id, String text) {
        System.out.println("counyPicker id-->" + id + "text----->" + text);

        // An empty county text returns at once, without posting message 1.
        if (text.equals("") || text == null) {
            return;
        }
        String selectDay = picker.provincePicker.getSelectedText();
        if (selectDay != null && !selectDay.equals("")) {
            String selectMonth = picker.cityPicker
                    .getSelectedText();

            if ((selectMonth == null) || selectMonth.equals("")) {
                return;
            }
            int maxValue = Integer.valueOf(picker.countyPicker
                    .getItemCount());
            // For example, 3 county items and id 4 select row 2; an id equal to the count is left
            // as is.
            if (id > maxValue) {
                picker.countyPicker.setSelectedIndex(maxValue - 1);
            }
            Message msg = new Message();
            msg.what = 1;
            picker.handler.sendMessage(msg);
        }
    }

    @Override
    public void onValueScrolled(int id, String text) {
    }
}

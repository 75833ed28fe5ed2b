package com.zx.traveler.ui.fragment;

import android.widget.NumberPicker;

class TimeChangeListener implements NumberPicker.OnValueChangeListener {
    final InsuranceApplyFragment owner;

    TimeChangeListener(InsuranceApplyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

        // Uses the same title format as HourChangeListener: year from todayParts[0] (next year for
        // month 1 at index 1), unpadded month and day, a zero-padded hour and ":00".
        if (owner.hourPicker.getValue() >= 10) {
            owner.pickerTitleTextView.setText((owner.monthPicker.getValue() == 1 && owner.monthValues.get(1) == 1 ? Integer.parseInt(owner.todayParts[0]) + 1 + "" : owner.todayParts[0]) + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + owner.hourPicker.getValue() + ":00");
        } else {

            owner.pickerTitleTextView.setText((owner.monthPicker.getValue() == 1 && owner.monthValues.get(1) == 1 ? Integer.parseInt(owner.todayParts[0]) + 1 + "" : owner.todayParts[0]) + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + "0" + owner.hourPicker.getValue() + ":00");
        }


    }
}

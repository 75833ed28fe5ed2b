package com.zx.traveler.ui.fragment;

import android.widget.NumberPicker;

class TimeChangeListener implements NumberPicker.OnValueChangeListener {
    final InsuranceApplyFragment owner;

    TimeChangeListener(InsuranceApplyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

        // Uses the same title format as HourChangeListener: year from todayParts[0], unpadded
        // month and day, a zero-padded hour and ":00".
        if (owner.hourPicker.getValue() >= 10) {
            owner.pickerTitleTextView.setText(owner.todayParts[0] + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + owner.hourPicker.getValue() + ":00");
        } else {

            owner.pickerTitleTextView.setText(owner.todayParts[0] + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + "0" + owner.hourPicker.getValue() + ":00");
        }


    }
}

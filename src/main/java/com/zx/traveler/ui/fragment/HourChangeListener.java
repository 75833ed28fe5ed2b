/*
 * Rewrites the picker title from the month, day and hour pickers whenever the attached picker
 * changes. The year is todayParts[0], or one more when the month picker sits at index 1 and that
 * index holds month 1. Hours below 10 get a leading zero, so hour 7 gives "07:00".
 */
package com.zx.traveler.ui.fragment;

import android.widget.NumberPicker;

class HourChangeListener implements NumberPicker.OnValueChangeListener {
    final InsuranceApplyFragment owner;

    HourChangeListener(InsuranceApplyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

        if (owner.hourPicker.getValue() >= 10) {
            owner.pickerTitleTextView.setText((owner.monthPicker.getValue() == 1 && owner.monthValues.get(1) == 1 ? Integer.parseInt(owner.todayParts[0]) + 1 + "" : owner.todayParts[0]) + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + owner.hourPicker.getValue() + ":00");
        } else if (owner.hourPicker.getValue() < 10) {

            owner.pickerTitleTextView.setText((owner.monthPicker.getValue() == 1 && owner.monthValues.get(1) == 1 ? Integer.parseInt(owner.todayParts[0]) + 1 + "" : owner.todayParts[0]) + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + "0" + owner.hourPicker.getValue() + ":00");
        }
    }
}

/*
 * Keeps the day picker's range in step with the chosen month and rewrites the picker title
 * whenever the attached picker changes. It first sets the day maximum from the month that
 * monthValues holds at the month picker's index, using the leap-year status of todayParts[0]. It
 * then sets the day minimum and the title year from the value of the picker that fired. Index 0
 * starts days at todayParts[2], index 1 on month 1 labels the next year, and anything else starts
 * at day 1 in the current year.
 */
package com.zx.traveler.ui.fragment;

import android.widget.NumberPicker;

class DateChangeListener implements NumberPicker.OnValueChangeListener {
    final InsuranceApplyFragment owner;

    DateChangeListener(InsuranceApplyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

        // Gregorian leap test, so 2024 and 2000 are leap years and 1900 is not. It always uses
        // todayParts[0], even when the title shows the following year.
        if ((Integer.parseInt(owner.todayParts[0]) % 4 == 0 && Integer.parseInt(owner.todayParts[0]) % 100 != 0) || Integer.parseInt(owner.todayParts[0]) % 400 == 0) {

            if (owner.monthValues.get(owner.monthPicker.getValue()) == 2) {
                //闰年二月有29天
                owner.dayPicker.setMaxValue(29);
            } else if (owner.monthValues.get(owner.monthPicker.getValue()) < 8 && owner.monthValues.get(owner.monthPicker.getValue()) % 2 == 1 || owner.monthValues.get(owner.monthPicker.getValue()) >= 8 && owner.monthValues.get(owner.monthPicker.getValue()) % 2 == 0) {
                owner.dayPicker.setMaxValue(31);
            } else {
                owner.dayPicker.setMaxValue(30);
            }

        } else {

            if (owner.monthValues.get(owner.monthPicker.getValue()) == 2) {
                owner.dayPicker.setMaxValue(28);
            } else if (owner.monthValues.get(owner.monthPicker.getValue()) < 8 && owner.monthValues.get(owner.monthPicker.getValue()) % 2 == 1 || owner.monthValues.get(owner.monthPicker.getValue()) >= 8 && owner.monthValues.get(owner.monthPicker.getValue()) % 2 == 0) {
                owner.dayPicker.setMaxValue(31);
            } else {
                owner.dayPicker.setMaxValue(30);
            }

        }

        // The maximum is set before the minimum, and NumberPicker clamps its current value into
        // the new range. The day read for the title is therefore already valid: 31 becomes 28
        // after switching to February in a common year.
        if (numberPicker.getValue() == 0) {

            // At index 0, todayParts[2] becomes the lowest selectable day.
            owner.dayPicker.setMinValue(Integer.parseInt(owner.todayParts[2]));

            // Hours below 10 get a leading zero while month and day stay unpadded, so hour 9 gives
            // "2024-3-5 09:00".
            if (owner.hourPicker.getValue() >= 10) {
                owner.pickerTitleTextView.setText(owner.todayParts[0] + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + owner.hourPicker.getValue() + ":00");
            } else {
                owner.pickerTitleTextView.setText(owner.todayParts[0] + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + "0" + owner.hourPicker.getValue() + ":00");
            }


        } else if (numberPicker.getValue() == 1 && owner.monthValues.get(owner.monthPicker.getValue()) == 1){
            // When index 1 falls on month 1, the title shows the next year. For example, year
            // 2030 is labelled 2031.
            owner.dayPicker.setMinValue(1);
            if (owner.hourPicker.getValue() >= 10) {
                owner.pickerTitleTextView.setText((Integer.parseInt(owner.todayParts[0])+1) + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + owner.hourPicker.getValue() + ":00");
            } else {
                owner.pickerTitleTextView.setText((Integer.parseInt(owner.todayParts[0])+1) + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + "0" + owner.hourPicker.getValue() + ":00");
            }
        } else {

            owner.dayPicker.setMinValue(1);

            if (owner.hourPicker.getValue() >= 10) {
                owner.pickerTitleTextView.setText(owner.todayParts[0] + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + owner.hourPicker.getValue() + ":00");
            } else {
                owner.pickerTitleTextView.setText(owner.todayParts[0] + "-" + owner.monthValues.get(owner.monthPicker.getValue()) + "-" + owner.dayPicker.getValue() + " " + "0" + owner.hourPicker.getValue() + ":00");
            }
        }

    }
}

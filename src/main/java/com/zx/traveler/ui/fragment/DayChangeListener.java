/*
 * Keeps the time dialog's title in step with the pickers whenever the day picker changes, reading
 * the fragment's shared month, day and hour pickers and its monthDays map.
 */
package com.zx.traveler.ui.fragment;

import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

class DayChangeListener implements OnValueChangeListener{
	
	final SecondInsuranceFragment fragment;
	
	DayChangeListener(SecondInsuranceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// The title format is year-month-day HH:00, and an hour below 10 gets a leading zero, so
		// hour 7 gives "07:00".
		if(fragment.hourPicker.getValue() >= 10){
			fragment.dialogTitle.setText(fragment.titleYear()+"-"+fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + fragment.hourPicker.getValue() + ":00");
		}else{
			fragment.dialogTitle.setText(fragment.titleYear()+"-"+fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + "0" +fragment.hourPicker.getValue() + ":00");
		}
	}
}

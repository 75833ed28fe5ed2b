/*
 * Rebuilds the time dialog's title when the hour picker changes, using the fragment's month, day
 * and hour pickers, its monthDays map and titleYear() for the year.
 */
package com.zx.traveler.ui.fragment;

import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

class HourChangeListener2 implements OnValueChangeListener{
	
	final SecondInsuranceFragment fragment;
	
	HourChangeListener2(SecondInsuranceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// The hour picker's value is the hour itself, 0 to 23. For example, month index 0 mapped
		// to 3, day 5 and hour 9 give "<year>-3-5 09:00".
		if(fragment.hourPicker.getValue() >= 10){
			fragment.dialogTitle.setText(fragment.titleYear()+"-"+fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + fragment.hourPicker.getValue() + ":00");
		}else if(fragment.hourPicker.getValue() < 10){
			fragment.dialogTitle.setText(fragment.titleYear()+"-"+fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + "0" +fragment.hourPicker.getValue() + ":00");
		}
	}
	
}

/*
 * When the month picker switches between the current and next month, this resets the day picker's
 * range to that month's length and first allowed day, then rewrites the dialog title. Month
 * numbers come from the fragment's monthDays map and the year from todayParts. The hour picker
 * only supplies the title's hour.
 */
package com.zx.traveler.ui.fragment;

import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

class MonthChangeListener implements OnValueChangeListener{

	final SecondInsuranceFragment fragment;
	
	MonthChangeListener(SecondInsuranceFragment fragment){
		this.fragment = fragment;
	}

	/* (non-Javadoc)
	 * @see android.widget.NumberPicker.OnValueChangeListener#onValueChange(android.widget.NumberPicker, int, int)
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Leap-year test on today's year: divisible by 4 but not by 100, or divisible by 400. So
		// 2024 passes, 1900 fails and 2000 passes.
		if(Integer.parseInt(fragment.todayParts[0])%4 == 0 && Integer.parseInt(fragment.todayParts[0])%100 != 0||Integer.parseInt(fragment.todayParts[0])%400 == 0 ){
			// Month lengths: February has 29 here and 28 in the other branch. Months 1, 3, 5, 7
			// and 8, 10, 12 get 31, and the rest get 30.
			if(fragment.monthDays.get(fragment.monthPicker.getValue()) == 2 ){
				fragment.dayPicker.setMaxValue(29);
			}else if(fragment.monthDays.get(fragment.monthPicker.getValue()) < 8 && fragment.monthDays.get(fragment.monthPicker.getValue()) % 2 == 1 ||
					fragment.monthDays.get(fragment.monthPicker.getValue()) >= 8 && fragment.monthDays.get(fragment.monthPicker.getValue()) % 2 == 0){
				fragment.dayPicker.setMaxValue(31);
			}else{
				fragment.dayPicker.setMaxValue(30);
			}
		}else{
			if(fragment.monthDays.get(fragment.monthPicker.getValue()) == 2 ){
				fragment.dayPicker.setMaxValue(28);
			}else if(fragment.monthDays.get(fragment.monthPicker.getValue()) < 8 && fragment.monthDays.get(fragment.monthPicker.getValue()) % 2 == 1 ||
					fragment.monthDays.get(fragment.monthPicker.getValue()) >= 8 && fragment.monthDays.get(fragment.monthPicker.getValue()) % 2 == 0){
				fragment.dayPicker.setMaxValue(31);
			}else{
				fragment.dayPicker.setMaxValue(30);
			}
		}
		// Index 0 is the current month, so days before today are cut off; if today is the 15th, 15
		// becomes the lowest day.
		if(picker.getValue()==0){
			fragment.dayPicker.setMinValue(Integer.parseInt(fragment.todayParts[2]));
			// The title is built after the range change because NumberPicker moves a value outside
			// a new min or max to that bound, so dayPicker.getValue() here is already the adjusted
			// day.
			if(fragment.hourPicker.getValue() >= 10){
				fragment.dialogTitle.setText(fragment.todayParts[0]+"-"+fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + fragment.hourPicker.getValue() + ":00");
			}else{
				fragment.dialogTitle.setText(fragment.todayParts[0]+"-"+fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + "0" +fragment.hourPicker.getValue() + ":00");
			}
		}else{
			// When the mapped month is 1, the title year is written as today's year plus one
			// instead of today's year.
			if(picker.getValue()==1 && fragment.monthDays.get(fragment.monthPicker.getValue()) == 1){
				// Next month starts at day 1 in both branches; only the title year differs.
				fragment.dayPicker.setMinValue(1);
				if(fragment.hourPicker.getValue() >= 10){
					fragment.dialogTitle.setText((Integer.parseInt(fragment.todayParts[0])+1) + "-" + fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + fragment.hourPicker.getValue() + ":00");
				}else{
					fragment.dialogTitle.setText((Integer.parseInt(fragment.todayParts[0])+1) + "-" + fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + "0" +fragment.hourPicker.getValue() + ":00");
				}
			}else{
				fragment.dayPicker.setMinValue(1);
				if(fragment.hourPicker.getValue() >= 10){
					fragment.dialogTitle.setText(fragment.todayParts[0]+"-"+fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + fragment.hourPicker.getValue() + ":00");
				}else{
					fragment.dialogTitle.setText(fragment.todayParts[0]+"-"+fragment.monthDays.get(fragment.monthPicker.getValue()) + "-" + fragment.dayPicker.getValue() + " " + "0" +fragment.hourPicker.getValue() + ":00");
				}
			}
		}
	}
}

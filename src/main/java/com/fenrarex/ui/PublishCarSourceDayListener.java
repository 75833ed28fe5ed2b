/*
 * Keeps the day picker of PublishCarSourceActivity's date dialog in range and refreshes the dialog
 * title when a picker value changes. It reads the month number stored at monthPicker's index in
 * monthDayCounts. From that month and the leap status of today's year it sets dayPicker's maximum,
 * then sets the minimum and writes year-month-day into dateDialogTitle.
 */
package com.fenrarex.ui;

import android.widget.NumberPicker;

class  PublishCarSourceDayListener implements android.widget.NumberPicker.OnValueChangeListener
{

    final PublishCarSourceActivity activity;

    PublishCarSourceDayListener(PublishCarSourceActivity publishcarsourceactivity)
    {
        super();
        activity = publishcarsourceactivity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        //判断年月日
        if(((Integer.parseInt(activity.todayParts[0])%4==0&&Integer.parseInt(activity.todayParts[0])%100!=0)||Integer.parseInt(activity.todayParts[0])%400==0))
        {//闰年
            if(activity.monthDayCounts.get(activity.monthPicker.getValue())==2)
            {
                activity.dayPicker.setMaxValue(29);
            }
            else
            {
                // 31 days for odd months below 8 and even months from 8 up: 7 and 8 give 31, while
                // 4 and 9 give 30.
                if(activity.monthDayCounts.get(activity.monthPicker.getValue())<8&&activity.monthDayCounts.get(activity.monthPicker.getValue())%2==1||activity.monthDayCounts.get(activity.monthPicker.getValue())>=8&&activity.monthDayCounts.get(activity.monthPicker.getValue())%2==0)
                {
                    activity.dayPicker.setMaxValue(31);
                }
                else
                {
                    activity.dayPicker.setMaxValue(30);
                }
            }
        }
        else
        {//非闰年
            if(activity.monthDayCounts.get(activity.monthPicker.getValue())==2)
            {
                activity.dayPicker.setMaxValue(28);
            }
            else
            {
                if(activity.monthDayCounts.get(activity.monthPicker.getValue())<8&&activity.monthDayCounts.get(activity.monthPicker.getValue())%2==1||activity.monthDayCounts.get(activity.monthPicker.getValue())>=8&&activity.monthDayCounts.get(activity.monthPicker.getValue())%2==0)
                {
                    activity.dayPicker.setMaxValue(31);
                }
                else
                {
                    activity.dayPicker.setMaxValue(30);
                }
            }
        }


        // This tests the value of the picker that fired, while the month lookups read monthPicker.
        // At 0, the earliest day is today's day from todayParts[2]. The range is set before the
        // title is built, and NumberPicker clamps a day that falls outside the new range, so the
        // title shows the clamped day, e.g. 31 becomes 30 in a 30-day month.
        if(picker.getValue()==0)
        {
            activity.dayPicker.setMinValue(Integer.parseInt(activity.todayParts[2]));
            activity.dateDialogTitle.setText(activity.todayParts[0]+"-"+activity.monthDayCounts.get(activity.monthPicker.getValue())+"-"+activity.dayPicker.getValue());
        }
        else
        {
            // When index 1 holds month 1, the title year is today's year plus one.
            if(picker.getValue()==1&&activity.monthDayCounts.get(activity.monthPicker.getValue())==1)
            {
                activity.dayPicker.setMinValue(1);
                // Example: with monthDayCounts holding 12 then 1, index 1 makes the title year
                // todayParts[0] plus one.
                activity.dateDialogTitle.setText((Integer.parseInt(activity.todayParts[0])+1)+"-"+activity.monthDayCounts.get(activity.monthPicker.getValue())+"-"+activity.dayPicker.getValue());
            }
            else
            {
                activity.dayPicker.setMinValue(1);
                activity.dateDialogTitle.setText(activity.todayParts[0]+"-"+activity.monthDayCounts.get(activity.monthPicker.getValue())+"-"+activity.dayPicker.getValue());
            }
        }
    }

}

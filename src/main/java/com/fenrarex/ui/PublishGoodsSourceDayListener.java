/*
 * Keeps the day picker dnp of PublishGoodsSourceActivity's date dialog in range and refreshes
 * dateTitleText on each change. It looks up the month number at mnp's index in monthDays. It then
 * sets dnp's maximum from that month and the leap status of today's year, and sets the minimum
 * before building the year-month-day title.
 */
package com.fenrarex.ui;

import android.widget.NumberPicker;

import com.zx.traveler.util.AppLog;

class   PublishGoodsSourceDayListener implements android.widget.NumberPicker.OnValueChangeListener
{

    final PublishGoodsSourceActivity activity;
    PublishGoodsSourceDayListener(PublishGoodsSourceActivity publishgoodssourceactivity)
    {
        super();
        activity = publishgoodssourceactivity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        //判断年月日
        if(((Integer.parseInt(activity.todayParts[0])%4==0&&Integer.parseInt(activity.todayParts[0])%100!=0)||Integer.parseInt(activity.todayParts[0])%400==0))
        {//闰年
            if(activity.monthDays.get(activity.mnp.getValue())==2)
            {
                activity.dnp.setMaxValue(29);
            }
            else
            {
                // 31 days for odd months below 8 and even months from 8 up, e.g. 7 and 8 give 31,
                // while 4 and 9 give 30.
                if((activity.monthDays.get(activity.mnp.getValue())<8&&activity.monthDays.get(activity.mnp.getValue())%2==1||activity.monthDays.get(activity.mnp.getValue())>=8&&activity.monthDays.get(activity.mnp.getValue())%2==0))
                {
                    activity.dnp.setMaxValue(31);
                }
                else
                {
                    activity.dnp.setMaxValue(30);
                }
            }
        }
        else
        {//非闰年
            // Logs mnp's index on each change, but only in a non-leap year.
            AppLog.error("PublishGoodsSourceActivity", " mnp.getValue()----------"+activity.mnp.getValue());
            if(activity.monthDays.get(activity.mnp.getValue())==2)
            {
                activity.dnp.setMaxValue(28);
            }
            else
            {
                if((activity.monthDays.get(activity.mnp.getValue())<8&&activity.monthDays.get(activity.mnp.getValue())%2==1||activity.monthDays.get(activity.mnp.getValue())>=8&&activity.monthDays.get(activity.mnp.getValue())%2==0))
                {
                    activity.dnp.setMaxValue(31);
                }
                else
                {
                    activity.dnp.setMaxValue(30);
                }
            }
        }


        // Unlike the car-source listener, this branch tests mnp itself. Index 0 starts the days at
        // today's day from todayParts[2]; the range is set before the title is built, so
        // NumberPicker's clamped day, e.g. 31 cut to 30, is what the title shows.
        if(activity.mnp.getValue()==0)
        {
            activity.dnp.setMinValue(Integer.parseInt(activity.todayParts[2]));
            activity.dateTitleText.setText(activity.todayParts[0]+"-"+activity.monthDays.get(activity.mnp.getValue())+"-"+activity.dnp.getValue());
        }
        else
        {
            // Month 1 at index 1 shows next year in the title.
            if(activity.mnp.getValue()==1&&activity.monthDays.get(activity.mnp.getValue())==1)
            {
                activity.dnp.setMinValue(1);
                // Example: with monthDays holding 12 then 1, the year shown is todayParts[0] plus
                // one.
                activity.dateTitleText.setText((Integer.parseInt(activity.todayParts[0])+1)+"-"+activity.monthDays.get(activity.mnp.getValue())+"-"+activity.dnp.getValue());
            }
            else
            {
                activity.dnp.setMinValue(1);
                activity.dateTitleText.setText(activity.todayParts[0]+"-"+activity.monthDays.get(activity.mnp.getValue())+"-"+activity.dnp.getValue());
            }
        }
    }

}

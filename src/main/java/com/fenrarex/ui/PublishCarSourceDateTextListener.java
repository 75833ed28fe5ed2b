package com.fenrarex.ui;

import android.widget.NumberPicker;

/**
 * Refreshes only the title and leaves the day range alone. The year shown is always today's year,
 * even where the day listener would add one.
 */
class  PublishCarSourceDateTextListener implements android.widget.NumberPicker.OnValueChangeListener
{

    final PublishCarSourceActivity activity;

    PublishCarSourceDateTextListener(PublishCarSourceActivity publishcarsourceactivity)
    {
        super();
        activity = publishcarsourceactivity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        activity.dateDialogTitle.setText(activity.todayParts[0]+"-"+activity.monthDayCounts.get(activity.monthPicker.getValue())+"-"+activity.dayPicker.getValue());
    }

}

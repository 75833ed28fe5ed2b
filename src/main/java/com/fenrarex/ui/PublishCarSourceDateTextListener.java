package com.fenrarex.ui;

import android.widget.NumberPicker;

/**
 * Refreshes only the title and leaves the day range alone. Month 1 at index 1 shows next year,
 * as in the day listener.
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
        activity.dateDialogTitle.setText((activity.monthPicker.getValue()==1&&activity.monthDayCounts.get(1)==1?Integer.parseInt(activity.todayParts[0])+1+"":activity.todayParts[0])+"-"+activity.monthDayCounts.get(activity.monthPicker.getValue())+"-"+activity.dayPicker.getValue());
    }

}

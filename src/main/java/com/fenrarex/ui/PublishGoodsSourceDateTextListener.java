package com.fenrarex.ui;

import android.widget.NumberPicker;

/**
 * Refreshes only the title and leaves the day range alone. The year is always today's year, with
 * no next-year case.
 */
class   PublishGoodsSourceDateTextListener implements android.widget.NumberPicker.OnValueChangeListener
{

    final PublishGoodsSourceActivity activity;
    PublishGoodsSourceDateTextListener(PublishGoodsSourceActivity publishgoodssourceactivity)
    {
        super();
        activity = publishgoodssourceactivity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        activity.dateTitleText.setText(activity.todayParts[0]+"-"+activity.monthDays.get(activity.mnp.getValue())+"-"+activity.dnp.getValue());
    }

}

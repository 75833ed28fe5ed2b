package com.fenrarex.ui;

import android.widget.NumberPicker;

/**
 * Refreshes only the title and leaves the day range alone. Month 1 at index 1 shows next year.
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
        activity.dateTitleText.setText((activity.mnp.getValue()==1&&activity.monthDays.get(1)==1?Integer.parseInt(activity.todayParts[0])+1+"":activity.todayParts[0])+"-"+activity.monthDays.get(activity.mnp.getValue())+"-"+activity.dnp.getValue());
    }

}

/*
 * Timer tick for the bid countdown: while the bid has not expired, it refreshes the activity's
 * countdown fields from bidEndTime and sends them to activity.handler as a single message.
 */
package com.fenrarex.ui;

import android.os.Message;

import java.util.TimerTask;

class GoodsDetailTimerTask extends TimerTask {
    final GoodsDetailActivity activity;

    GoodsDetailTimerTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.timeExpired) {
            activity.updateCountdown(activity.bidEndTime);

            StringBuffer sb = new StringBuffer();
            sb.append(activity.daysStr).append("|");
            sb.append(activity.hoursStr).append("|");
            sb.append(activity.minutesStr).append("|");
            sb.append(activity.secondsStr);

            Message m = Message.obtain();
            m.what = 1;
            // Fields are joined with "|": days 2, hours 5, minutes 30 and seconds 15 give
            // "2|5|30|15", sent with what set to 1.
            m.obj = sb.toString();
            activity.handler.sendMessage(m);
        }
    }
}

package com.fenrarex.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * One tick of the bid countdown to the given end time. Creating it clears countdownFinished; once
 * the end time is reached the ticks stop updating.
 */
class SearchTimerTask extends TimerTask {

    String keyword;

    final SearchMode_IndexActivity outerActivity;

    SearchTimerTask(SearchMode_IndexActivity activity, String keyword) {
        outerActivity = activity;
        this.keyword = keyword;
        outerActivity.countdownFinished = false;
    }

    @Override
    public void run() {
        if (!this.outerActivity.countdownFinished) {
            this.outerActivity.updateCountdown(this.keyword);
            StringBuffer buffer = new StringBuffer();
            // Message 4 carries days, hours, minutes and seconds joined by "|", e.g. "01|02|03|04".
            buffer.append(this.outerActivity.daysStr).append("|").append(this.outerActivity.hoursStr).append("|")
                    .append(this.outerActivity.minutesStr).append("|").append(this.outerActivity.secondsStr);
            Message message = Message.obtain();
            message.what = 4;
            message.obj = buffer.toString();
            this.outerActivity.messageHandler.sendMessage(message);
        }
    }
}

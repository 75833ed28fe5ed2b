/*
 * Each timer tick, unless countdownExpired is set, refreshes the activity's day, hour, minute and
 * second texts for the key and posts them joined by bars, e.g. 1|2|3|4, to searchHandler as
 * message 1; constructing one clears countdownExpired.
 */
package com.fenrarex.ui;

import android.os.Message;

import java.util.TimerTask;

class ResultSendTask extends TimerTask {

	final SearchBidAnswerActivity activity;
	String key;

	ResultSendTask(SearchBidAnswerActivity activity, String key) {
        this.activity = activity;
		this.key = key;
		this.activity.countdownExpired = false;
    }
	
	@Override
	public void run() {
		if (!activity.countdownExpired) {
			activity.updateCountdown(key);
			StringBuffer remainTime = new StringBuffer();
			remainTime.append(activity.daysText).append("|").append(activity.hoursText).append("|").append(activity.minutesText).append("|").append(activity.secondsText);
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = remainTime.toString();
			activity.searchHandler.sendMessage(msg);
		}
	}
}

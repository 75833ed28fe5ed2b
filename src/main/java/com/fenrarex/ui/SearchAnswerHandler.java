/*
 * Applies countdown updates on the handler's thread and starts countdowns on request. Message 1
 * carries four bar-separated fields, e.g. 1|2|3|4, written to the days, hours, minutes and seconds
 * views; message 520 passes a non-blank string to startCountdown; other messages are ignored.
 */
package com.fenrarex.ui;

import android.os.Handler;
import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.ValidateUtil;

class SearchAnswerHandler extends Handler {

	final SearchBidAnswerActivity activity;

	SearchAnswerHandler(SearchBidAnswerActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==1){
			String updatedTime = (String) msg.obj;
			AppLog.debug("SearchAnswerActivity", updatedTime);
			String[] results = updatedTime.split("\\|");
			activity.daysView.setText(results[0]);
			activity.hoursView.setText(results[1]);
			activity.minutesView.setText(results[2]);
			activity.secondsView.setText(results[3]);
		} else if (msg.what == 520) {
			String s = (String) msg.obj;
			if (!ValidateUtil.isBlank(s)) {
				activity.startCountdown(s);
			}
		}
	}
}

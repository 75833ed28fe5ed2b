package com.fenrarex.ui;

import android.os.Message;

import java.util.TimerTask;

/** Each second: the time left until the bid ends, sent as "days|hours|minutes|seconds" (what 1). */
class RefreshTimerTask extends TimerTask {
	final PreciseSearchGoodsAnswerActivity activity;
	private final String endTime;

	RefreshTimerTask(PreciseSearchGoodsAnswerActivity activity, String endTime) {
		this.activity = activity;
		this.endTime = endTime;
		activity.biddEnded = false;
	}

	@Override
	public void run() {
		if (!activity.biddEnded) {
			activity.updateCountdown(endTime);
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = activity.days + "|" + activity.hours + "|" + activity.minutes + "|" + activity.seconds;
			activity.handler.sendMessage(msg);
		}
	}
}

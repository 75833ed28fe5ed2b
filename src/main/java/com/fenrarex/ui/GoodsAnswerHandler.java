package com.fenrarex.ui;

import android.os.Handler;
import android.os.Message;

import com.zx.traveler.util.ValidateUtil;

/** Shows the bid countdown (what 1) and starts it once the bid's end time is known (what 520). */
class GoodsAnswerHandler extends Handler {
	final PreciseSearchGoodsAnswerActivity activity;

	GoodsAnswerHandler(PreciseSearchGoodsAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			String[] parts = ((String) msg.obj).split("\\|");
			activity.daysText.setText(parts[0]);
			activity.hoursText.setText(parts[1]);
			activity.minutesText.setText(parts[2]);
			activity.secondsText.setText(parts[3]);
		} else if (msg.what == 520) {
			String endTime = (String) msg.obj;
			if (!ValidateUtil.isBlank(endTime)) {
				activity.startCountdown(endTime);
			}
		}
	}
}

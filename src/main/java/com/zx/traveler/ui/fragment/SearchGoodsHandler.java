/*
 * Handler for SearchGoodsFragment with two message kinds. What 1 carries a "|"-joined countdown
 * string that is written to the day, hour, minute and second texts. What 520 carries a keyword
 * that starts the countdown. Other codes are ignored.
 */
package com.zx.traveler.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.ValidateUtil;

class SearchGoodsHandler extends Handler{

	final SearchGoodsFragment fragment;

	SearchGoodsHandler(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			String times = (String) msg.obj;
			AppLog.debug("SearchGoodsFragment", times);
			// The pipe is escaped because split takes a regex. The string needs at least four
			// parts, or the array access throws ArrayIndexOutOfBoundsException.
			String[] timeArray = times.split("\\|");
			fragment.daysText.setText(timeArray[0]);
			fragment.hoursText.setText(timeArray[1]);
			fragment.minutesText.setText(timeArray[2]);
			fragment.secondsText.setText(timeArray[3]);
		} else if (msg.what == 520) {
			String keyword = (String) msg.obj;
			// A blank keyword is dropped, so no countdown starts for it.
			if (!ValidateUtil.isBlank(keyword)) {
				fragment.startCountdown(keyword);
			}

		}
		
	}

}

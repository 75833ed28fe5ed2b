/*
 * Timer task that runs only while fragment.countdownExpired is false. Each run asks the fragment
 * to update its countdown for the keyword, then sends the resulting fields as one "|"-joined
 * string in a what 1 message to fragment.handler.
 */
package com.zx.traveler.ui.fragment;

import android.os.Message;

import java.util.TimerTask;

class SearchRefreshTask extends TimerTask {
	String keyword;
	final SearchGoodsFragment2 fragment;

	SearchRefreshTask(SearchGoodsFragment2 fragment, String keyword) {
		this.fragment = fragment;
		this.keyword = keyword;
		// Creating the task clears countdownExpired, so a new task starts ticking again even after
		// an earlier countdown ended.
		fragment.countdownExpired = false;
	}

	@Override
	public void run() {
		if (!fragment.countdownExpired) {
			fragment.updateCountdown(keyword);
			// 以 "|" 分隔的倒计时文本交给 handler 刷新界面
			StringBuffer sb = new StringBuffer();
			sb.append(fragment.countdownMinutes).append("|")
					.append(fragment.countdownHours).append("|")
					.append(fragment.countdownSeconds).append("|")
					.append(fragment.countdownDays);

			// TimerTask.run executes on the timer's own thread, so the text is handed to the
			// handler instead of being written to views here.
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = sb.toString();
			fragment.handler.sendMessage(msg);
		}
	}
}

package com.fenrarex.ui;

import android.os.Looper;

import java.util.TimerTask;

/**
 * 定时检查版本：在定时器线程被唤起后，回到主线程执行检查。
 */
class CheckVersionTask extends TimerTask {
	final SearchMode_IndexActivity activity;

	CheckVersionTask(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			activity.checkVersion();
		} else {
			activity.runOnUiThread(this);
		}
	}
}

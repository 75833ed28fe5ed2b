package com.zx.traveler.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 后台任务结束后在主线程回调onSuccess()
 */
class BackgroundHandler extends Handler {

	private final BackgroundTask task;

	BackgroundHandler(BackgroundTask task, Looper looper) {
		super(looper);
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			task.onSuccess();
		}
	}
}

package com.zx.traveler.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 带进度框的后台任务：execute()显示getLoadingMessage()的进度框并在后台执行doInBackground()，
 * 结束后在主线程关闭进度框并执行onTaskFinished()
 */
public abstract class ProgressTask extends BackgroundTask {

	private final Activity activity;
	private ProgressDialog progressDialog;

	public ProgressTask(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public abstract String getLoadingMessage();

	public abstract void onTaskFinished();

	public void execute() {
		progressDialog = ProgressDialog.show(activity, null, getLoadingMessage());
		start3();
	}

	@Override
	public void onSuccess() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		onTaskFinished();
	}
}

package com.fenrarex.ui;

/**
 * 强制更新的下载进度：百分比和下载速度。
 */
class DownloadProgressRunnable implements Runnable {
	final SearchMode_IndexActivity activity;
	private final int fileSize;
	private final int downloadSize;

	DownloadProgressRunnable(SearchMode_IndexActivity activity, int fileSize, int downloadSize) {
		this.activity = activity;
		this.fileSize = fileSize;
		this.downloadSize = downloadSize;
	}

	@Override
	public void run() {
		if (activity.downloadProgressBar == null) {
			return;
		}
		if (fileSize > 0) {
			int percent = (int) ((long) downloadSize * 100 / fileSize);
			activity.downloadProgressBar.setProgress(percent);
			activity.downloadProgressText.setText(percent + "%");
		}
		long spent = System.currentTimeMillis() - activity.lastCheckTime;
		if (spent > 0 && downloadSize > 0) {
			long speed = downloadSize * 1000L / spent;
			activity.downloadSpeedText.setText(speed >= 1024 * 1024 ? speed / 1024 / 1024 + "M/S" : speed / 1024 + "K/S");
		}
	}
}

/*
 * Refreshes the download progress bar, percentage text and speed text of SystemSetActivity from
 * one snapshot of the amount downloaded and the total size, timing against the activity's
 * lastCheckTime.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppLog;

class DownloadProgressRunnable2 implements Runnable {//下载进度更新

	private final int downloadSize;//已经下载的文件大小
	private final int fileSize;//全部文件大小

	final SystemSetActivity activity;
	DownloadProgressRunnable2(SystemSetActivity activity,
			final int fileSize, final int downloadSize) {
		this.activity=activity;
		this.fileSize = fileSize;
		this.downloadSize = downloadSize;
	}

	@Override
	public void run() {
		int timeSpend = (int) (System.currentTimeMillis() - this.activity.lastCheckTime);
			if(this.fileSize>0) {
				// Widening to long keeps downloadSize*100 from overflowing int; for example 1000
				// of 4000 gives 25.
				int percent = (int) ((long) downloadSize * 100 / fileSize);
				this.activity.downloadProgressBar.setProgress(percent);
				this.activity.downloadProgressText.setText(percent + "%");
			}
			AppLog.error("SystemSetActivity", "downloadSize:" + downloadSize+ ",fileSize:" + fileSize+"usedTime:"+timeSpend);
		if(timeSpend!=0&&downloadSize>0) {
			// All steps are integer: 2097152 done in 1000 ms gives 2097*1000 = 2097000, shown as
			// 2047K/S because 2097000/1024/1024 = 1 is not above 1.
			int speed = (downloadSize / timeSpend) * 1000;//下载速度
			String speedStr = new String();
			if ((speed / 1024 / 1024) > 1) {//如果下载速度大于1M
				speedStr = String.valueOf(speed / 1024 / 1024) + "M/S";
			} else {
				speedStr = String.valueOf(speed / 1024) + "K/S";//千字节
			}
			this.activity.downloadSpeedText.setText(speedStr);
		}
	}
}

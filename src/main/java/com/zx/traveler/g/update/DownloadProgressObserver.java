/*
 * Re-queries the saved update download each time the downloads content URI changes. While the
 * download is running it forwards the byte counts: cfgSystem 0 updates the notification and calls
 * onProgress, and 1 calls only onProgressForced. startDownload registers this observer and
 * releaseObserver removes it.
 */
package com.zx.traveler.g.update;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.zx.traveler.util.AppLog;

class DownloadProgressObserver extends ContentObserver {
	final UpdateManager manager;

	public DownloadProgressObserver(UpdateManager manager, Handler handler) {
		super(handler);
		this.manager = manager;
	}

	private void queryProgress() {
		DownloadManager.Query q = new DownloadManager.Query();
		q.setFilterById(manager.prefs.getLong("updateDownloadId", 0));
		Cursor cursor = manager.downloadManager.query(q);
		if (cursor != null && cursor.moveToFirst()) {
			int columnIndex = cursor
					.getColumnIndex(DownloadManager.COLUMN_STATUS);
			int status = cursor.getInt(columnIndex);
			switch (status) {
			case DownloadManager.STATUS_RUNNING:
				// Both counts are read as int; updateProgress skips the percentage while fileSize
				// is not positive.
				int downloadSize = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				int fileSize = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				AppLog.info("tag", "STATUS_RUNNING downloadSize:" + downloadSize
						+ ",fileSize:" + fileSize);
				if (manager.cfgSystem == 0) {// 不强制更新
					manager.updateProgress(downloadSize, fileSize);
					manager.listener.onProgress(downloadSize,fileSize);
				} else if (manager.cfgSystem == 1) {// 强制更新
					manager.listener.onProgressForced(downloadSize,fileSize);
				}
			default:
				break;
			}
		}
		if (cursor != null)
			cursor.close();
	}

	@Override
	public void onChange(boolean selfChange) {
		// The observer is registered with descendants included, so every change under the URI
		// triggers a query, not only changes to this download.
		queryProgress();
	}

}

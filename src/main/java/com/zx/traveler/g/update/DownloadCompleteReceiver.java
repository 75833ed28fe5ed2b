/*
 * Handles the download-complete broadcast by looking up the download whose id startDownload saved
 * in preferences. On success it reports to the listener according to cfgSystem, unregisters itself
 * and the progress observer, and launches the installer. On failure it does the same cleanup,
 * reports an error, and deletes both the download and its saved id. Any other status is ignored
 * and the receiver stays registered.
 */
package com.zx.traveler.g.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.fenrarex.ui.SearchMode_IndexActivity;
import com.fenrarex.ui.SystemSetActivity;
import com.zx.traveler.util.AppLog;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final UpdateManager manager;

	DownloadCompleteReceiver(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		DownloadManager.Query query = new DownloadManager.Query();
		// The broadcast fires for any finished download, so the status read here is always that of
		// the saved id; a missing key reads as 0.
		query.setFilterById(manager.prefs.getLong("updateDownloadId", 0));
		Cursor cursor = manager.downloadManager.query(query);

		if (cursor != null && cursor.moveToFirst()) {
			int columnIndex = cursor
					.getColumnIndex(DownloadManager.COLUMN_STATUS);
			int status = cursor.getInt(columnIndex);
			switch (status) {
			case DownloadManager.STATUS_SUCCESSFUL:
				AppLog.error("UpdateVersionManager",
						"STATUS_SUCCESSFUL cfgSystem:" + manager.cfgSystem);
				SearchMode_IndexActivity.isForceUpdating = false;
				SystemSetActivity.updateChecking = false;
				if (manager.cfgSystem == 0) {// 不强制更新
					manager.listener.onComplete();
					// 显示通知，可以点击安装
					manager.showInstallNotification();
				} else if (manager.cfgSystem == 1) {// 强制更新
					manager.listener.onCompleteForced();
				}
				context.unregisterReceiver(manager.receiver);
				manager.releaseObserver();
				// Setting unregisteredState to 0 makes a later cancelDownload skip its own
				// unregister of this receiver.
				manager.unregisteredState = 0;
				// The installer is started for every cfgSystem value, including -1.
				manager.installApk();
				break;
			case DownloadManager.STATUS_FAILED: {
				SearchMode_IndexActivity.isForceUpdating = false;
				SystemSetActivity.updateChecking = false;
				context.unregisterReceiver(manager.receiver);
				manager.releaseObserver();
				manager.listener.onError("");
				manager.unregisteredState = 0;
				manager.downloadManager.remove(manager.prefs.getLong(
						"updateDownloadId", 0));
				manager.prefs.edit().remove("updateDownloadId").commit();
				break;
			}
			default:
				break;

			}
		}
		if (cursor != null)
			cursor.close();

	}
}

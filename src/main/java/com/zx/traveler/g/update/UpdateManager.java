/*
 * Drives the in-app update. checkVersion runs CheckVersionRequest, which fills configBean and
 * apkPath and calls onVersionChecked; that method compares the server version code with the
 * installed one and reports through UpdateCallback. startDownload either installs a valid APK
 * already at apkPath or enqueues a DownloadManager request. When it enqueues, it registers the
 * completion receiver and the progress observer and saves the download id under updateDownloadId,
 * which both read back. initNotification must run before updateProgress or
 * showInstallNotification, since it creates the builder, the notification manager and the default
 * intent.
 */
package com.zx.traveler.g.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RemoteViews;

import com.zx.traveler.R;
import com.zx.traveler.bean.UpdateVersionConfigBean;
import com.fenrarex.ui.SearchMode_IndexActivity;
import com.fenrarex.ui.SystemSetActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.AppVersionUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.NetUtil;
import com.zx.traveler.util.ValidateUtil;

import java.io.File;

public class UpdateManager {
	private NotificationCompat.Builder notificationBuilder;
	private PendingIntent notifyIntent;
	private RemoteViews notificationView;
	private NotificationManager notificationManager;
	private Intent mainIntent;

	private UpdateCallback callback;
	/**
	 * Used without a null check by startDownload, the receiver and the observer, so setListener
	 * must be called before a download starts.
	 */
	DownloadListener listener;
	DownloadManager downloadManager;
	/**
	 * Default shared preferences; the updateDownloadId key links the enqueued download to the
	 * receiver, the observer and cancelDownload.
	 */
	SharedPreferences prefs;

	/**
	 * First sysCfg entry from the server: cfgValue is the version code, cfgSystem the update mode
	 * and cfgRemark the download URL.
	 */
	UpdateVersionConfigBean configBean;
	String apkPath;
	/**
	 * Stays -1 until a newer version is found; with -1, the receiver and the observer skip every
	 * mode-specific callback.
	 */
	int cfgSystem = -1;
	private int notificationId = 102;
	/**
	 * Set by initNotification and used by updateProgress as the start of the speed calculation.
	 */
	private long startTime = 0;

	// Content URI of this app's downloads, observed for progress changes
	public static final Uri DOWNLOADS_URI = Uri
			.parse("content://downloads/my_downloads");

	final Activity activity;

	public UpdateManager(Activity activity, UpdateCallback callback) {
		this.callback = callback;
		this.activity = activity;
		downloadManager = (DownloadManager) AppUtil2.getContext()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	private void showNotification(String title, String msg, Intent intent) {

		// A null intent falls back to mainIntent, which only initNotification sets.
		if (intent == null) {
			notifyIntent = PendingIntent.getActivity(activity, 0, mainIntent, 0);
		} else {
			notifyIntent = PendingIntent.getActivity(activity, 0, intent, 0);
		}
		// Builds the preparing state: the message is shown, the downloading view is hidden and
		// progress is at 0%. FLAG_AUTO_CANCEL below lets a tap dismiss the notification.
		notificationView = new RemoteViews(activity.getPackageName(),
				R.layout.notification_main);
		notificationView.setImageViewResource(R.id.appIcon,
				R.drawable.about_logo);
		notificationView.setTextViewText(R.id.appNameTV,
				activity.getString(R.string.app_name));
		notificationView.setViewVisibility(R.id.appPrepareDownloadTV,
				View.VISIBLE);
		notificationView.setViewVisibility(R.id.downloading, View.GONE);
		notificationView.setTextViewText(R.id.appPrepareDownloadTV, msg);
		notificationView.setTextViewText(R.id.appDownloadSpeedTV,
				activity.getString(R.string.k_s));
		notificationView.setTextViewText(R.id.appDownloadProgressTV, "0%");
		notificationView.setProgressBar(R.id.downloadManagerPB, 0, 0, false);

		notificationBuilder.setTicker(msg, notificationView)
				.setSmallIcon(R.drawable.about_logo).setContentIntent(notifyIntent);

		Notification notification = notificationBuilder.build();
		notification.contentView = notificationView;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * 安装apk
	 */
	final void installApk() {
		AppLog.error("UpdateVersionManager", "installApk apkAbsolutePath:"
				+ apkPath);
		// Opens the system package installer for the file at apkPath in a new task.
		Intent intentInstall = new Intent(Intent.ACTION_VIEW);
		intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentInstall.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		activity.startActivity(intentInstall);
	}

	public void startDownload() {

		if (!FileUtil.isExternalStorageMounted()) {
			SearchMode_IndexActivity.isForceUpdating = false;
			SystemSetActivity.updateChecking = false;
			listener.onError(AppUtil2.getString2(R.string.sd_card_error));
		} else {
			// An existing file counts as finished only if its archive info parses. A partial or
			// unreadable file yields null and falls through to a fresh download.
			if (FileUtil.fileExists(apkPath)) {
				File apkFile = new File(apkPath);
				PackageInfo info = null;
				if (apkFile != null) {
					info = activity.getPackageManager().getPackageArchiveInfo(
							apkFile.getAbsolutePath(),
							PackageManager.GET_ACTIVITIES);
				}

				if (info != null) {
					SearchMode_IndexActivity.isForceUpdating = false;
					SystemSetActivity.updateChecking = false;
					installApk();
					if (cfgSystem == 0) {
						showInstallNotification();
					}
					// Returning here skips registering the receiver and the observer, so no
					// download callbacks follow for a reused file.
					return;
				}
			}

			// Set for both update modes, and cleared again by the receiver when the download ends.
			SearchMode_IndexActivity.isForceUpdating = true;
			

			// Marks the receiver as registered for this download.
			unregisteredState = 1;
			AppLog.error("UpdateVersionManager", "download isUnregisted:"
					+ unregisteredState);
			registered = true;
			activity.registerReceiver(receiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));

			// Releasing first keeps at most one observer registered when a download is restarted.
			releaseObserver();
			// With a null handler, onChange is delivered on a binder thread rather than on the
			// main thread.
			observer = new DownloadProgressObserver(this, null);
			activity.getContentResolver().registerContentObserver(
					DOWNLOADS_URI, true, observer);

			// cfgRemark is the download URL, and its file extension also supplies the MIME type.
			final Uri uri = Uri.parse(configBean.getCfgRemark());
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
					| DownloadManager.Request.NETWORK_WIFI);

			request.setAllowedOverRoaming(false);
			request.setMimeType(MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(
							MimeTypeMap.getFileExtensionFromUrl(configBean
									.getCfgRemark())));
			// The system download notification is hidden; progress is shown through this class's
			// own notification instead.
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
			request.setVisibleInDownloadsUi(true);
			// The file apkPath names (Logistic/download/ysjwlpt_<version>.apk on external storage): a
			// public directory other than the standard ones is refused from Android 10 on.
			request.setDestinationUri(Uri.fromFile(new File(apkPath)));
			request.setTitle("版本更新...");

			long downloadId = downloadManager.enqueue(request);
			// commit saves the id synchronously, and a new download replaces any earlier saved id.
			prefs.edit().putLong("updateDownloadId", downloadId).commit();
		}
	}

	public void updateProgress(int downloadSize, int fileSize) {

		notificationView.setViewVisibility(R.id.appPrepareDownloadTV, View.GONE);
		notificationView.setViewVisibility(R.id.appDownloadSpeedTV,
				View.VISIBLE);
		notificationView.setViewVisibility(R.id.appDownloadProgressTV,
				View.VISIBLE);
		notificationView.setViewVisibility(R.id.downloadManagerPB,
				View.VISIBLE);
		notificationView.setViewVisibility(R.id.downloading, View.VISIBLE);

		// Speed uses integer arithmetic, in bytes per millisecond scaled to seconds. For example,
		// 3,000,000 bytes after 2000 ms gives 3,000,000 / 2000 * 1000 = 1,500,000. Its megabyte
		// quotient is 1, which is not above 1, so the text shows 1464K/S; the M/S unit appears
		// only from 2 whole megabytes per second.
		int useTime = (int) (System.currentTimeMillis() - startTime);
		if (useTime != 0 && downloadSize > 0) {
			int speed = downloadSize / useTime * 1000;
			String unit = new String();
			if ((speed / 1024 / 1024) > 1) {
				unit = (speed / 1024 / 1024) + "M/S";
			} else {
				unit = (speed / 1024) + "K/S";
			}
			notificationView.setTextViewText(R.id.appDownloadSpeedTV, unit);
		}

		// The percentage is truncated, so 750 of 1000 bytes shows 75%. A fileSize that is not
		// positive leaves the previous text and bar unchanged.
		if (fileSize > 0) {
			notificationView.setTextViewText(R.id.appDownloadProgressTV,
					(downloadSize * 100 / fileSize) + "%");
			notificationView.setProgressBar(R.id.downloadManagerPB, fileSize,
					downloadSize, false);
		}

		notificationBuilder.setTicker(activity.getString(R.string.downloading), notificationView)
				.setSmallIcon(R.drawable.about_logo).setContentIntent(notifyIntent);

		Notification notification = notificationBuilder.build();
		notification.contentView = notificationView;
		// FLAG_NO_CLEAR keeps the progress notification from being swiped away while the download
		// runs.
		notification.flags = Notification.FLAG_NO_CLEAR;
		notificationManager.notify(notificationId, notification);
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public void checkVersion(boolean showResult) {
		// Results arrive later through onVersionChecked and the callback, not as the return of
		// this call.
		new CheckVersionRequest(this, activity, showResult).start3();
	}

	public void initNotification() {
		// Resets the speed baseline, so calling this again during a download restarts the speed
		// measurement.
		startTime = System.currentTimeMillis();
		notificationBuilder = new NotificationCompat.Builder(activity);
		mainIntent = new Intent(activity, SearchMode_IndexActivity.class);
		notificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		showNotification(activity.getString(R.string.start_downloading1), activity.getString(R.string.start_download), null);
	}

	public void onVersionChecked(boolean checkAutomise) {
		if (configBean != null) {
			int cfgValue = 0;
			
			// A blank cfgValue counts as version 0, and onVersionCode is called with whatever
			// value results.
			if (!ValidateUtil.isBlank(configBean.getCfgValue())) {
				AppLog.error("UpdateVersionManager","cfgValue:---------------------"+configBean.getCfgValue());
				cfgValue = Integer.valueOf(configBean.getCfgValue());
			}
			callback.onVersionCode(cfgValue);

			AppLog.error("UpdateVersionManager", "cfgValue:" + cfgValue);
			AppLog.error("UpdateVersionManager",
					"getVersionCode:"
							+ AppVersionUtil.getVersionCode(activity));
			// Strictly greater is required: a server value of 57 against an installed 56 offers
			// the update, while 56 against 56 takes the up-to-date branch.
			if (cfgValue > AppVersionUtil.getVersionCode(activity)) {

				Intent intent = new Intent();
				intent.setAction("com.zx.ysjwlpt.SYSTEM_STATIC_DATA_ACTION");
				// The broadcast is sent before any update callback, and only when a newer version
				// exists.
				activity.sendBroadcast(intent);

				// 发现新版本
				cfgSystem = configBean.getCfgSystem();// 1强制更新 0不强制
				callback.onCfgSystem(cfgSystem);
				String cfgRemark = configBean.getCfgRemark();
				if (cfgSystem == 0) {// 不强制更新
					AppLog.error("UpdateVersionManager",
							"checked version not force");
					callback.onNewVersion(configBean);
				} else if (cfgSystem == 1) {
					// A forced update is offered as forced only on Wi-Fi, which is detected by
					// comparing the network name with the localized wifi string. Any other network
					// gets onOptionalUpdate.
					if (NetUtil.getNetworkName().equals(
							AppUtil2.getString2(R.string.wifi))) {
						// wifi环境
						callback.onForceUpdate(configBean);
					} else {// 数据流量
						callback.onOptionalUpdate(configBean);
					}
				}

			} else {
				AppLog.error("UpdateVersionManager", "checked version new");
				// Only the up-to-date branch records the check time and clears enterApp; finding a
				// newer version leaves both unchanged.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("enterApp", false);
				editor.putLong("LAST_CHECK_VERSION_TIME",
						System.currentTimeMillis());
				editor.commit();
				
				SearchMode_IndexActivity.isForceUpdating = false;
				SystemSetActivity.updateChecking = false;

				// checkAutomise carries the showErrors flag from CheckVersionRequest.
				if (checkAutomise) {
					AppUtil2.showToastRes(R.string.new_verson1);
				}
				callback.onUpdateFinished(false);
				callback.onNoUpdate();
			}
		}

	}

	public void showInstallNotification() {

		// Tapping this notification opens the installer for apkPath. It needs initNotification to
		// have run, since showNotification uses its builder and manager.
		Intent downloadCompleteIntent = new Intent();
		downloadCompleteIntent.setAction(Intent.ACTION_VIEW);
		downloadCompleteIntent.addCategory(Intent.CATEGORY_DEFAULT);
		downloadCompleteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		downloadCompleteIntent.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		
		showNotification(activity.getString(R.string.download_complete), activity.getString(R.string.download_complete),
				downloadCompleteIntent);
	}

	/**
	 * A single receiver instance for the manager's lifetime. startDownload registers it, and it is
	 * unregistered either by itself on completion or failure, or by cancelDownload.
	 */
	BroadcastReceiver receiver = new DownloadCompleteReceiver(this);
	/**
	 * Set by startDownload and cleared only by cancelDownload.
	 */
	private boolean registered = false;

	/** Stops the progress updates of the running download, if any. */
	void releaseObserver() {
		if (observer != null) {
			activity.getContentResolver().unregisterContentObserver(observer);
			observer = null;
		}
	}

	public void cancelDownload() {
		// The observer is always released. The receiver and the download are removed only while
		// unregisteredState is 1 and registered is true, which avoids a second unregister after
		// the receiver has already handled completion or failure.
		releaseObserver();
		if (unregisteredState == 1 && registered) {
			activity.unregisterReceiver(receiver);
			unregisteredState = 0;
			registered = false;
			downloadManager.remove(prefs.getLong("updateDownloadId", 0));
			prefs.edit().remove("updateDownloadId").commit();
		}
	}

	/**
	 * -1 before any download, 1 while the receiver is registered for one, and 0 after that
	 * download completes, fails or is cancelled.
	 */
	int unregisteredState = -1;
	/**
	 * Non-null only between startDownload and releaseObserver.
	 */
	private DownloadProgressObserver observer;
}

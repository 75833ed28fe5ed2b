package com.fenrarex.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.manager.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.service.SettingsCodes;
import standin.service.Store;

/** 系统设置: the switches, clearing the cache and the version check with its download. */
public class SettingsSystemSetTest extends SettingsTestBase {

	@Before
	public void noCheckRunning() {
		SystemSetActivity.updateChecking = false;
		SearchMode_IndexActivity.isForceUpdating = false;
	}

	@Test
	public void switchesAreKeptAndTheMessageSwitchReachesTheService() {
		SystemSetActivity a = start(SystemSetActivity.class, intent(SystemSetActivity.class));
		assertEquals("听单已开启", text(a, R.id.controlTypeTV));
		click(a, R.id.setupOnIB);
		assertEquals("听单已关闭", text(a, R.id.controlTypeTV));
		click(a, R.id.receivesOpIB);
		assertEquals("消息已关闭", text(a, R.id.receivesText));
		waitFor(() -> Store.table("messageSwitch").findBy("userId", me.get("id")) != null);
		assertFalse(Store.table("messageSwitch").findBy("userId", me.get("id")).get("isSend").getAsBoolean());

		SystemSetActivity again = start(SystemSetActivity.class, intent(SystemSetActivity.class));
		assertEquals("听单已关闭", text(again, R.id.controlTypeTV));
		assertEquals("消息已关闭", text(again, R.id.receivesText));
		assertTrue(shown(again.findViewById(R.id.setupOffIB)));
		assertTrue(shown(again.findViewById(R.id.receivesOffIB)));
	}

	@Test
	public void clearingTheCacheEmptiesThePictureCache() throws Exception {
		// a phone with nothing cached but one picture
		for (String dir : new String[] { AppConfig.cacheDir, AppConfig.tempDir, BaseApplication.imageCacheDir }) {
			empty(new File(dir));
		}
		File picture = new File(BaseApplication.imageCacheDir, "head_1.jpg");
		picture.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			out.write(new byte[2048]);
		}
		SystemSetActivity a = start(SystemSetActivity.class, intent(SystemSetActivity.class));
		assertNotEquals("0.00B", text(a, R.id.cacheTV));
		click(a, R.id.clearMemory);
		assertEquals("0.00B", text(a, R.id.cacheTV));
		assertFalse(picture.exists());
		click(a, R.id.clearMemory);
		assertEquals("已经清理过缓存", toast());
	}

	@Test
	public void aNewVersionIsDownloadedFromTheServiceAndOfferedForInstall() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		byte[] apk = "PK-new-version-2".getBytes(StandardCharsets.UTF_8);
		String url = SettingsCodes.publishVersion(2, 0, apk);
		SystemSetActivity a = start(SystemSetActivity.class, intent(SystemSetActivity.class));
		click(a, R.id.updateVersionLL);
		waitFor(() -> latestDialog() != null && latestDialog().isShowing());
		Dialog offer = latestDialog();
		assertNotNull(offer.findViewById(R.id.dialog_message));
		offer.findViewById(R.id.ok).performClick();

		// the system's download service: fetch what the request names, then say it is done
		Application app = RuntimeEnvironment.getApplication();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		long id = PreferenceManager.getDefaultSharedPreferences(a).getLong("updateDownloadId", -1);
		DownloadManager.Request request = shadowOf(dm).getRequest(id);
		assertEquals(url, shadowOf(request).getUri().toString());
		byte[] fetched;
		try (InputStream in = new URL(url).openStream()) {
			fetched = in.readAllBytes();
		}
		assertArrayEquals(apk, fetched);
		File target = new File(shadowOf(request).getDestination().getPath());
		target.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(target)) {
			out.write(fetched);
		}
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		settle();

		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		Uri file = install.getData();
		assertTrue(file.getPath().endsWith("ysjwlpt_2.apk"));
		assertEquals(target.getCanonicalPath(), new File(file.getPath()).getCanonicalPath());
		assertFalse(SystemSetActivity.updateChecking);
	}

	@Test
	public void theCurrentVersionNeedsNoUpdate() {
		JsonObject config = Store.table("config").insert(Store.rec("cfgName", "APP_VERSION_ANDROID", "cfgValue", "1",
				"cfgRemark", "", "cfgSystem", 0));
		assertNotNull(config);
		SystemSetActivity a = start(SystemSetActivity.class, intent(SystemSetActivity.class));
		click(a, R.id.updateVersionLL);
		waitFor(() -> a.getString(R.string.new_verson1).equals(toast()));
		assertFalse(SystemSetActivity.updateChecking);
	}

	@Test
	public void loggingOutEndsTheSessionAndReturnsHome() {
		SystemSetActivity a = start(SystemSetActivity.class, intent(SystemSetActivity.class));
		click(a, R.id.logoutBT);
		waitFor(a::isFinishing);
		assertEquals("", AppConfig.tokenId);
		assertEquals(-1L, AppConfig.userId);
		assertTrue(Store.table("tokens").where("tokenId", "settings-token").isEmpty());
		assertEquals(SearchMode_IndexActivity.class.getName(), next(a).getComponent().getClassName());
		assertEquals("安全登出成功", toast());
	}

	@Test
	public void aRequiredUpdateOnMobileDataAsksFirstThenShowsTheDownloadProgress() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingsCodes.publishVersion(3, 1, new byte[4096]);
		SystemSetActivity a = start(SystemSetActivity.class, intent(SystemSetActivity.class));
		click(a, R.id.updateVersionLL);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.important_tips), shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		Dialog progress = latestDialog();
		assertNotNull(progress.findViewById(R.id.downloadManagerPB));

		DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
		long id = PreferenceManager.getDefaultSharedPreferences(a).getLong("updateDownloadId", -1);
		assertNotNull(shadowOf(dm).getRequest(id));
		// the download service reports half of the package fetched
		a.onProgressForced(2048, 4096);
		settle();
		assertEquals("50%", ((TextView) progress.findViewById(R.id.appDownloadProgressTV)).getText().toString());
		assertEquals(50, ((ProgressBar) progress.findViewById(R.id.downloadManagerPB)).getProgress());
		assertTrue(SystemSetActivity.updateDownloading);
	}

	private static void empty(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				empty(f);
				f.delete();
			}
		}
	}
}

/*
 * Settings screen that shows the app version, cache size, the order-listening switch and the
 * message switch, and routes every tap through one onClick switch. Switch states live in shared
 * preferences: the listening flag in logisticPreferences and the message flag in the is_massage
 * file. An UpdateManager calls back into this activity as both update callback and download
 * listener. Two static flags are shared by all instances and track whether a check or a download
 * is running. onResume clears the activity stack when a required version was announced but not
 * installed.
 */
package com.fenrarex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.bean.UpdateVersionConfigBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.data.PostAddressDb;
import com.zx.traveler.g.update.DownloadListener;
import com.zx.traveler.g.update.UpdateCallback;
import com.zx.traveler.g.update.UpdateManager;
import com.zx.traveler.manager.BaseApplication;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.AppVersionUtil;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.FileSizeUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.ValidateUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 进入系统设置界面,更改和设置所有信息,查询版本更新和清空缓存
 */
public class SystemSetActivity extends BaseActivity implements DownloadListener, UpdateCallback {

	// 控件
	private ImageButton setupOnButton;
	private ImageButton setupOffButton;
	private LinearLayout resetPwdLayout;
	private LinearLayout updateVersionLayout;
	private LinearLayout modifyPhoneLayout;
	private LinearLayout helpLayout;
	private LinearLayout clearMemoryLayout;
	private TextView versionText;
	private TextView controlTypeText;
	private TextView cacheText;
	private LinearLayout aboutUsLayout;
	Intent intent;
	private Button logoutButton;
	private ProgressDialog cacheDialog;
	private int requestCode = 102;
	//消息设置更改dialog
	private ProgressDialog loadingDialog8;

	/**
	 * Fetched from the system in onCreate.
	 */
	private NotificationManager notificationManager = null;
	/**
	 * The three download widgets are taken from the forced-update dialog in onForceUpdate and stay
	 * null until that dialog is built.
	 */
	ProgressBar downloadProgressBar;
	TextView downloadSpeedText;
	TextView downloadProgressText;
	private HomeKeyReceiver homeReceiver;

	/*********** APP内更新管理 ************/
	/**
	 * 当前正在检查版本更新的标识
	 */
	public static boolean updateChecking = false;
	/**
	 * 是否正在下载安装
	 */
	public static boolean updateDownloading = false;
	/**
	 * 服务器返回的最新版本号
	 */
	private int pendingVersionCode = -1;
	/**
	 * 服务器返回的更新配置
	 */
	private int updateState = -1;
	/** 强制更新界面 */
	Dialog updateDialog;

	private static final String helpSellerUrl = "http://www.logistics-help.example/help/app/help_sj_index.html";
	private static final String helpBuyerUrl = "http://www.logistics-help.example/help/app/help_hz_index.html";
	private static final String websiteUrl = "http://www.logistics-help.example/";
	/**
	 * Taken from logisticPreferences in onCreate; the listening switch writes through it.
	 */
	private SharedPreferences.Editor settingsEditor;

	// 接收消息控件
	private TextView receivesText;
	private ImageButton receivesOnButton;
	private ImageButton receivesOffButton;

	/**
	 * Holds the value last chosen with the message switch; it is passed to SendRecMessageTask.
	 */
	private boolean isMessagePermit = true;

	//消息免打扰
	private SharedPreferences massagePrefs;
	private SharedPreferences.Editor massageEditor;
	/**
	 * Last chosen state of the order-listening switch, stored under isONorOFF.
	 */
	private boolean isONorOFF = true;
	private UpdateManager updateChecker;

	PostAddressDb locationHelper;
	// 监听语音
	private String voiceName = "xiaoyan";
	// 更新配置管理
	private ConfigManager configManager;
	// 新特性配置管理
	private ConfigStore featureManager;
	/** 新功能说明 */
	private String updateTips;
	/** 上次获取版本的时间 */
	long lastCheckTime = 0L;

	/**
	 * Must run after setContentView, because every view is looked up in that layout;
	 * initMessageState relies on the three message views bound here.
	 */
	private void initViews() {
		setupOnButton = (ImageButton) findViewById(R.id.setupOnIB);
		setupOffButton = (ImageButton) findViewById(R.id.setupOffIB);
		resetPwdLayout = (LinearLayout) findViewById(R.id.resetPwdLL);
		updateVersionLayout = (LinearLayout) findViewById(R.id.updateVersionLL);
		modifyPhoneLayout = (LinearLayout) findViewById(R.id.modifyPhoneNumberLL);
		helpLayout = (LinearLayout) findViewById(R.id.helpLL);
		clearMemoryLayout = (LinearLayout) findViewById(R.id.clearMemory);

		versionText = (TextView) findViewById(R.id.versionTV);
		controlTypeText = (TextView) findViewById(R.id.controlTypeTV);
		cacheText = (TextView) findViewById(R.id.cacheTV);
		aboutUsLayout = (LinearLayout) findViewById(R.id.aboutUsLL);
		logoutButton = (Button) findViewById(R.id.logoutBT);

		receivesText = (TextView) findViewById(R.id.receivesText);
		receivesOnButton = (ImageButton) findViewById(R.id.receivesOpIB);
		receivesOffButton = (ImageButton) findViewById(R.id.receivesOffIB);

		receivesOnButton.setOnClickListener(this);
		receivesOffButton.setOnClickListener(this);

		//版本号
		versionText.setText("v" + AppInfo.getVersionName(getApplicationContext()));

		setupOnButton.setOnClickListener(this);
		setupOffButton.setOnClickListener(this);
		//清除缓存
		clearMemoryLayout.setOnClickListener(this);
		//修改手机号码
		modifyPhoneLayout.setOnClickListener(this);
	}

	private void logoutLocal() {
		new PayOutlineQueryTask(this,this).execute();
	}
	/**
	 * @Title: recordCheckTime
	 * @Description - 记录上次检查版本的时间
	 */
	private void recordCheckTime() {
		// Set each time a download is started through startUpdateCheck.
		lastCheckTime = System.currentTimeMillis();
	}
	// 返回文件夹的大小
	private long getPathSize(String filePath) {
		File file = new File(filePath);
		long size = 0;
		// Any exception from the size helper is swallowed, so an unreadable folder counts as 0
		// bytes.
		try {
			size = FileSizeUtil.getFolderSize(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
	/** 计算缓存大小并表格式化其大小 */
	private String getCacheSizeText() {
		long totalSize = 0;
		// A directory setting equal to the empty string adds 0 instead of being measured. The
		// clear-cache branch treats the formatted text "0.00B" as nothing to clear, so this output
		// must match that text.
		totalSize += ("".equals(AppConfig.cacheDir) ? 0 : getPathSize(AppConfig.cacheDir))
				+ ("".equals(AppConfig.tempDir) ? 0 : getPathSize(AppConfig.tempDir))
				+ ("".equals(BaseApplication.imageCacheDir) ? 0 : getPathSize(BaseApplication.imageCacheDir));

		return FileSizeUtil.formatFileSize(totalSize);
	}

	private void applyMessageSetting(boolean isMessagePermit) {
		// Called after the new value is committed; the task gets the value just chosen.
		loadingDialog8.dismiss();
		new SendRecMessageTask(this,this,isMessagePermit).execute();
	}

	private void initUpdateChecker() {
		// Also registered as download listener, so progress, completion and error all come back to
		// this activity.
		updateChecker = new UpdateManager(this, this);
		updateChecker.setListener(this);
	}
	private void initMessageState() {
		massagePrefs = this.getSharedPreferences("is_massage", MODE_PRIVATE);
		// Defaults to true, so messages count as on until the user turns them off. The editor is
		// kept for the switch handlers in onClick.
		boolean isMassage = massagePrefs.getBoolean("isMassage", true);
		massageEditor = massagePrefs.edit();
		if (isMassage) {
			receivesOnButton.setVisibility(View.VISIBLE);
			receivesOffButton.setVisibility(View.GONE);
			receivesText.setText("消息已开启");
		} else {
			receivesOnButton.setVisibility(View.GONE);
			receivesOffButton.setVisibility(View.VISIBLE);
			receivesText.setText("消息已关闭");
		}
	}

	/**
	 * @Description - 更新完成
	 */
	@Override
	public void onComplete() {
		updateDownloading = false;
	}
	/**
	 * @Description - 取到版本号
	 * @param versionCode
	 */
	@Override
	public void onVersionCode(int versionCode) {
		pendingVersionCode = versionCode;
	}
	/**
	 * @Description - 更新进度
	 * @param downloadCount
	 * @param totalCount
	 */
	@Override
	public void onProgress(int downloadCount, int totalCount) {
		updateDownloading = true;
	}
	/**
	 * @Description - 有新版本信息
	 * @param updateInfo
	 */
	@Override
	public void onNewVersion(final UpdateVersionConfigBean updateInfo) {
		// This local dialog hides the updateDialog field, so onStop and onDestroy never dismiss
		// it.
		final Dialog updateDialog = new Dialog(this, R.style.theme_dialog_common);
		updateDialog.setOnCancelListener(new DialogCancelListener2(this));
		updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		updateDialog.setContentView(R.layout.update_dialog_view);
		TextView messageTV = (TextView) updateDialog.findViewById(R.id.dialog_message);
		// Falls back only when no NEW_FEATURES text was loaded. The fallback is written into the
		// field, so a later forced or optional dialog shows this same text instead of its own
		// default.
		if (ValidateUtil.isBlank(updateTips)) {
			updateTips = getString(R.string.update_version_tips);
		}
		messageTV.setText(Html.fromHtml(updateTips));
		messageTV.setMovementMethod(ScrollingMovementMethod.getInstance());
		((Button) updateDialog.findViewById(R.id.ok)).setText(getString(R.string.confirm));
		((Button) updateDialog.findViewById(R.id.cancel)).setText(getString(R.string.cancel));
		updateDialog.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener11(this, updateDialog));
		updateDialog.findViewById(R.id.ok).setOnClickListener(new ConfirmDialogListener(this, updateDialog));
		updateDialog.show();
		// 保存本次查询时间
		SharedPreferences.Editor editor = logisticPreferences.edit();
		// Written only after the dialog is shown, so the stored time marks when the user last saw
		// an offer.
		editor.putLong("LAST_CHECK_VERSION_TIME", System.currentTimeMillis());
		editor.commit();
	}
	@Override
	public void onUpdateFinished(boolean silentDownload) {
		// Copies the state into the home screen's static check flag; false marks the check as
		// over.
		SearchMode_IndexActivity.isCheckingVersion = silentDownload;
	}

	// ~~~~~~~~~~~~~~~~ APP强制更新内容 ~~~~~~~~~~~~~~~~
	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	/**
	 * @Description - 强制更新完成
	 */
	@Override
	public void onCompleteForced() {
		updateDownloading = false;
	}
	/**
	 * @Description - 取到配置信息
	 * @param cfgSystem
	 */
	@Override
	public void onCfgSystem(int cfgSystem) {
		updateState = cfgSystem;
	}
	/**
	 * @Description - 下载进度
	 * @param downloadCount
	 * @param totalCount
	 */
	@Override
	public void onProgressForced(int downloadCount, int totalCount) {
		updateDownloading = true;
		// The dialog widgets may only be touched on the UI thread, so the progress update is
		// posted there.
		runOnUiThread(new DownloadProgressRunnable2(this,totalCount,downloadCount));
	}
	/**
	 * @Description - 强制更新提示
	 * @param updateInfo
	 */
	@Override
	public void onForceUpdate(UpdateVersionConfigBean updateInfo) {
		updateDialog = new Dialog(this, R.style.theme_dialog_common);
		// Not cancelable, so the back key can't close it while the download runs. It is stored in
		// the field so onStop and onDestroy can dismiss it.
		updateDialog.setCancelable(false);
		updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		updateDialog.setContentView(R.layout.download_dialog_view);

		downloadProgressBar = (ProgressBar) updateDialog.findViewById(R.id.downloadManagerPB);
		TextView messageView = (TextView) updateDialog.findViewById(R.id.messageTV);
		if (ValidateUtil.isBlank(updateTips)) {
			updateTips = getString(R.string.constraint_update_message);
		}
		messageView.setText(Html.fromHtml(updateTips));
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		downloadSpeedText = (TextView) updateDialog.findViewById(R.id.appDownloadSpeedTV);
		downloadProgressText = (TextView) updateDialog.findViewById(R.id.appDownloadProgressTV);
		TextView updateMsgTV = (TextView) updateDialog.findViewById(R.id.updateMessageTV);
		String desc = configManager.getValue("UPDATE_VERSION_DESC");
		// The extra description view is shown only when UPDATE_VERSION_DESC is not blank;
		// otherwise it keeps its layout visibility.
		if (!ValidateUtil.isBlank(desc)) {
			updateMsgTV.setVisibility(View.VISIBLE);
			updateMsgTV.setText(Html.fromHtml(desc));
		}
		updateDialog.show(); 
		
		// The download starts only when updateInfo has a non-blank cfgRemark. Otherwise both
		// update flags are reset, the dialog is dismissed and onError reports an empty message.
		if(updateInfo != null && !ValidateUtil.isBlank(updateInfo.getCfgRemark())){
			startUpdateCheck();
		}else{
			updateDialog.dismiss();
			updateChecking = false;
			onUpdateFinished(false);
			onError("");
			updateDownloading = false;
		}
	}
	@Override
	public void onNoUpdate() {

	}
	/**
	 * @Description - 不强制更新
	 * @param updateInfo
	 */
	@Override
	public void onOptionalUpdate(UpdateVersionConfigBean updateInfo) {
		// Non-cancelable dialog: confirm goes to UpdateConfirmListener2 with updateInfo, and
		// cancel goes to ExitClickListener2.
		AlertDialog.Builder builder = new AlertDialog.Builder(SystemSetActivity.this);
		builder.setTitle(getString(R.string.important_tips));

		if (ValidateUtil.isBlank(updateTips)) {
			updateTips = getString(R.string.important_update_tips);
		}
		builder.setMessage(Html.fromHtml(updateTips));
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.confirm), new UpdateConfirmListener2(this,updateInfo));
		builder.setNegativeButton(getString(R.string.cancel), new ExitClickListener2(this));
		builder.show();
	}

	/**
	 * Confirming the required update on mobile data starts its download as on wifi.
	 */
	final void confirmUpdate(UpdateVersionConfigBean updateInfo) {
		// Rebuilds the download dialog and rechecks cfgRemark before any download starts.
		onForceUpdate(updateInfo);
	}

	/**
	 * Ends the version check: the download flag and the home screen's check flag take state.
	 */
	final void resetUpdateState(boolean state) {
		updateDownloading = state;
		// Also pushes the same state to the home screen's check flag.
		onUpdateFinished(state);
	}

	/**
	 * @Title: uploadLocation
	 * @Description - 位置上传
	 */
	public void uploadLocation() {
		// Upload needs a logged-in user and a known location. The work runs on the caller's thread
		// (the logout task's background), and the DB insert flag is set before it starts.
		if (!ValidateUtil.isBlank(AppConfig.userId)) {
			BDLocation location = MapViewActivity.currentLocation;
			if (location != null) {
				locationHelper.setInsertRecordDB(true);
				new PostLocationRunnable(this, location).run();
			}
		}
	}
	/**
	 * @Description - 在子线程运行不允许操作UI
	 * @param msg
	 */
	@Override
	public void onError(String msg) {
		// Clears only the download flag; updateChecking is left as it was.
		updateDownloading = false;
		runOnUiThread(new ShowMessageRunnable2(this, msg));
	}

	/**
	 * @Title: startUpdateCheck
	 * @Description - 开始下载最新版本
	 */
	public void startUpdateCheck() {
		recordCheckTime();// 记录下时间
		// A notification is created only when the server setting is 0. Any other value downloads
		// without one.
		if (updateState == 0)
			updateChecker.initNotification();
		updateChecker.startDownload();
	}

	@Override
	public void onClick(View v) {
		// Every listener set in initViews and onCreate points here, so each clickable view's id
		// needs a case below.
		switch (v.getId()) {
		case R.id.resetPwdLL:// 重置密码
			intent = new Intent(this, ForgetPasswordActivity.class);
			startActivity(intent);
			break;

		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.modifyPhoneNumberLL:// 修改手机号码
			intent = new Intent(this, ModifyPhoneNumberActivity.class);
			startActivity(intent);
			break;
		case R.id.setupOnIB:
			//停止听单功能开关
			isONorOFF = false;
			// Tapping the visible on button turns listening off; the buttons swap so that only the
			// matching one shows. commit writes synchronously before the handler returns.
			setupOnButton.setVisibility(View.GONE);
			setupOffButton.setVisibility(View.VISIBLE);
			settingsEditor.putBoolean("isONorOFF", isONorOFF);
			controlTypeText.setText("听单已关闭");
			settingsEditor.commit();
			break;
		case R.id.setupOffIB:
			//打开听单功能
			isONorOFF = true;
			setupOnButton.setVisibility(View.VISIBLE);
			setupOffButton.setVisibility(View.GONE);
			settingsEditor.putBoolean("isONorOFF", isONorOFF);
			controlTypeText.setText("听单已开启");
			settingsEditor.commit();
			break;
		case R.id.receivesOpIB:
			// The progress dialog is created here and handed to applyMessageSetting, which
			// dismisses it.
			loadingDialog8 = new ProgressDialog(this);
			loadingDialog8.setCancelable(true);
			loadingDialog8.setMessage("更改中...");

			// Same pattern as the listening switch: the on button turns messages off, the text and
			// the preference follow, and then the server task is started.
			isMessagePermit = false;
			receivesOnButton.setVisibility(View.GONE);
			receivesOffButton.setVisibility(View.VISIBLE);
			receivesText.setText("消息已关闭");
			massageEditor.putBoolean("isMassage", isMessagePermit);
			massageEditor.commit();
			applyMessageSetting(isMessagePermit);
			break;
		case R.id.receivesOffIB:
			loadingDialog8 = new ProgressDialog(this);
			loadingDialog8.setCancelable(true);
			loadingDialog8.setMessage("更改中...");
			isMessagePermit = true;
			receivesOnButton.setVisibility(View.VISIBLE);
			receivesOffButton.setVisibility(View.GONE);
			receivesText.setText("消息已开启");
			massageEditor.putBoolean("isMassage", isMessagePermit);
			massageEditor.commit();
			applyMessageSetting(isMessagePermit);
			break;
		case R.id.clearMemory:// 清除缓存
			// The size is measured once to decide and again after clearing. For example, "0.00B"
			// shows a toast and clears nothing.
			if(!"0.00B".equals(getCacheSizeText())){
				cacheDialog = ProgressDialog.show(this, null, "正在清理");
				// Clearing runs synchronously on this thread, so the progress dialog is shown and
				// dismissed within the same tap.
				cacheDialog.setCancelable(true);
				// 清除缓存上图片
				imageLoader.clearMemoryCache();
				imageLoader.clearDiskCache();
				appHelper.clear();
				FileUtil.clearIconCache();
				if (null != cacheDialog && cacheDialog.isShowing())
					cacheDialog.dismiss();
				// The size is recomputed after clearing, so the label shows what is left rather
				// than a fixed zero.
				cacheText.setText(getCacheSizeText());
				DialogUtil.showCacheClearedDialog(this);
			}else{
				AppUtil2.showToast("已经清理过缓存", getApplicationContext());
			}
			break;
		case R.id.updateVersionLL:// 更新版本
			// A forced update started from the home screen blocks any manual check from here.
			if (SearchMode_IndexActivity.isForceUpdating) {
				AppUtil2.showToast("新版本已经在下载中，请稍后...");
				return;
			}
			// updateChecking is static and shared by all instances. While it is true, taps only
			// show a toast. When networkAvailable is false, a tap does nothing.
			if (!updateChecking) {
				if (AppConfig.networkAvailable) {
					// Set before checkVersion, so a second tap during the request gets a toast
					// instead of starting a second check.
					updateChecking = true;
					updateChecker.checkVersion(true);
				}
			} else {
				if (updateDownloading) {
					AppUtil2.showToast("正在下载新版本，请稍后...");
				} else {
					AppUtil2.showToast("正在检查版本更新，请稍后...");
				}
			}
			break;
		case R.id.aboutUsLL:
			String str = ConfigManager.getInstance(this).getValue("ABOUT_US");
			if (ValidateUtil.isBlank(str)) {
				// Default page when the config has no ABOUT_US value.
				str = "http://www.traveler-app.example/about_us.html";
			}
			AdDetailBridge bridge = new AdDetailBridge(this);
			bridge.showAdDetailView(str, "关于我们");
			break;
		case R.id.helpLL:
			AdDetailBridge bridge2 = new AdDetailBridge(this);
			// The help page depends on the app mode: 1 and 2 each have their own page, and any
			// other value opens the site's home page.
			if (AppConfig.currentVersion == 1) {
				bridge2.showAdDetailView(helpSellerUrl, "帮助指南");
			} else if (AppConfig.currentVersion == 2) {
				bridge2.showAdDetailView(helpBuyerUrl, "帮助指南");
			} else {
				bridge2.showAdDetailView(websiteUrl, "帮助指南");
			}
			break;
		case R.id.logoutBT:// 注销登录
			// Order: the stat event is recorded, the local logout task starts, push is stopped,
			// and then the push ids are read and passed to LogoutTask2.
			StatService.onEvent(SystemSetActivity.this, "LoginOut", "注销成功", 1);
			logoutLocal();
			PushManager.stopWork(AppUtil2.getContext());
			appHelper.getString("pushRelatId");
			String pushAppId = appHelper.getString("pushAppId");
			String pushChannelId = appHelper.getString("pushChannelId");
			new LogoutTask2(this,this,pushAppId,pushChannelId).execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_set);

		// locationHelper对象实例化
		locationHelper = PostAddressDb.getInstance(this);
		// 更新配置
		configManager = ConfigManager.getInstance(this);
		// 特性配置
		featureManager = ConfigStore.getInstance(this);
		// updateTips takes the first NEW_FEATURES entry; with none, it stays null and each update
		// dialog uses its own default text.
		ArrayList<String> lines = featureManager.getValues("NEW_FEATURES");
		if (lines != null && lines.size() > 0) {
			updateTips = featureManager.getValues("NEW_FEATURES").get(0);
		}
		// The editor must exist before any tap on the listening switch reaches onClick.
		settingsEditor = logisticPreferences.edit();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		setHeader(0, this, "系统设置", 0, null);

		// Listens for the system-dialog-close broadcast that the home key sends; the receiver is
		// removed in onDestroy.
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		homeReceiver = new HomeKeyReceiver(this);
		registerReceiver(homeReceiver, filter);
		initViews();

		// Needs cacheText from initViews, so it must follow that call.
		cacheText.setText(getCacheSizeText());
		// 听单功能开启判断
		if (logisticPreferences.getBoolean("isONorOFF", true)) {
			setupOnButton.setVisibility(View.VISIBLE);
			setupOffButton.setVisibility(View.GONE);
			controlTypeText.setText("听单已开启");
		} else {
			setupOnButton.setVisibility(View.GONE);
			setupOffButton.setVisibility(View.VISIBLE);
			controlTypeText.setText("听单已关闭");
		}

		// 消息开启判断
		initMessageState();

		resetPwdLayout.setOnClickListener(this);
		updateVersionLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		//初始化版本更新检测工具
		initUpdateChecker();
	}

	@Override
	protected void onDestroy() {
		if (homeReceiver != null) {
			unregisterReceiver(homeReceiver);
			// Cleared so that a second onDestroy doesn't unregister twice.
			homeReceiver = null;
		}

		//释放强制下载提示
		if (updateDialog != null && updateDialog.isShowing()) {
			// Usually already handled in onStop; this catches a dialog still showing at teardown.
			updateDialog.dismiss();
			updateDialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs when the user comes back from outside. For example, the server announced version 25
		// with setting 1, and the package check with 25 returns false: the user returned without
		// installing the required update, so the whole activity stack is cleared.
		if (pendingVersionCode != -1
				&& !AppVersionUtil.isPackageInstalled(getPackageManager(), getPackageName(), pendingVersionCode)
				&& updateState == 1) {
			clearActivityStack();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Leaving the screen drops the forced-update dialog, and the field is nulled so onDestroy
		// finds nothing left to close.
		if (updateDialog != null && updateDialog.isShowing()) {
			AppLog.error("SystemSetActivity", "onStop HomeBroadcastReceiver");
			updateDialog.dismiss();
			updateDialog = null;
		}
		super.onStop();
	}
}

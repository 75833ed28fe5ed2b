/*
 * Application class that sets up process-wide state at startup and holds static shortcuts to the
 * chat helper. onCreate first records the main thread id, thread, handler, looper and instance. It
 * continues only in the process named after the package. There it loads saved login and profile
 * values into AppConfig, starts the Baidu map SDK, copies two asset databases, starts
 * SysStaticDataService, configures the image loader and finally initialises the chat SDK. The
 * static contact, logout and user-id methods forward to the single chatHelper, which onCreate
 * initialises only in that main process.
 */
package com.zx.traveler.manager;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.EMCallBack;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.AssetDbCopier;
import com.zx.traveler.util.ValidateUtil;

import java.io.File;
import java.util.List;

public class BaseApplication extends Application {
    /**
     * Stays -1 until onCreate stores the main thread's id.
     */
    private static int myTid;

    private static BaseApplication instance;
    private static Handler mainHandler;
    private static Thread mainThread;

    private static Looper uiLooper;
    public static final String externalStorageDir;
    public static final String imageCacheDir;
    public static String defaultText = "";
    public static ChatUiManager chatHelper = new ChatUiManager();

    static {
        myTid = -1;
        externalStorageDir = Environment.getExternalStorageDirectory()
                .toString();
        // Resolves to the external storage root followed by /com.zx.traveler/ImageLoader/, the
        // directory given to the image loader's disk cache.
        imageCacheDir = new StringBuilder(String.valueOf(
                externalStorageDir)).append(File.separator)
                .append("com.zx.traveler")
                .append(File.separator).append("ImageLoader")
                .append(File.separator).toString();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder localImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
                context);
        localImageLoaderConfiguration.threadPriority(3);
        // Only one decoded size per image is kept in the memory cache; the 52428800 below is 50 ×
        // 1024 × 1024 bytes, a 50 MiB disk cache size.
        localImageLoaderConfiguration.denyCacheImageMultipleSizesInMemory();

        localImageLoaderConfiguration.diskCache(new UnlimitedDiskCache(new File(imageCacheDir)));

        localImageLoaderConfiguration.diskCacheSize(52428800);

        // LIFO starts the most recently queued image request first.
        localImageLoaderConfiguration.tasksProcessingOrder(QueueProcessingType.LIFO);
        localImageLoaderConfiguration.writeDebugLogs();

        ImageLoader.getInstance()
                .init(localImageLoaderConfiguration.build());
    }

    public static void addContact(String userName) {
        chatHelper.addContact(userName);
    }

    public static void logoutChat(boolean unbindDeviceToken, EMCallBack callback) {
        chatHelper.logout(unbindDeviceToken, callback);
    }

    public static int getMyTid() {
        return myTid;
    }

    public static void removeContact(String userName) {
        chatHelper.removeContact(userName);
    }

    public static Looper getUiLooper() {
        return uiLooper;
    }

    private void reportLogin(String loginMode) {
        LoginReportTask task = new LoginReportTask(BaseApplication.this, AppUtil2.getContext(), loginMode);
        task.execute();
    }

    public static String getChatUserId() {
        return chatHelper.getChatUserId();
    }

    private void loadPreferences() {
        // MODE_MULTI_PROCESS is requested for this file; missing keys fall back to defaults such
        // as orderMode "1", userId -1 and currentVersion 1.
        SharedPreferences prefs = getSharedPreferences("LogisticShareperference", Context.MODE_MULTI_PROCESS);
        AppConfig.userPhone = prefs.getString("com.zx.traveler.SHARED_PHONE_NUMBER", "");
        AppConfig.orderMode = prefs.getString("com.zx.traveler.SHARED_CHECKFLAG", "1");
        AppConfig.echoFlag = prefs.getString("com.zx.traveler.SHARED_ECHO_DATA_FLAG", AppConfig.flagNo);
        AppConfig.identification = prefs.getString("com.zx.traveler.SHARED_IDENTIFICATION", "");
        AppConfig.orgId = prefs.getString("com.zx.traveler.SHARED_ORGID", "");
        AppConfig.rootOrgId = prefs.getString("com.zx.traveler.SHARED_ROOTORGID", "");
        AppConfig.userName = prefs.getString("com.zx.traveler.SHARED_USER_NAME", "");
        AppConfig.creditLevel = prefs.getString("com.zx.traveler.SHARED_CREDITLEVEL", "");
        AppConfig.carCreditLevel = prefs.getInt("com.zx.traveler.SHARED_CARCREDITLEVEL", 0);
        AppConfig.goodsCreditLevel = prefs.getInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL", 0);
        AppConfig.userId = prefs.getLong("com.zx.traveler.SHARED_USER_ID", -1L);
        AppConfig.userType = prefs.getString("com.zx.traveler.SHARED_USER_TYPE", "");
        AppConfig.debugMode = prefs.getBoolean("com.zx.traveler.SHARED_LOGINED", false);
        AppConfig.tokenId = prefs.getString("com.zx.traveler.SHARED_TOKENID", "");
        AppConfig.userPhone = prefs.getString("com.zx.traveler.SHARED_PHONE_NUMBER", "");
        AppConfig.password = prefs.getString("com.zx.traveler.SHARED_PASSWORD", "");
        AppConfig.currentVersion = prefs.getInt("currentVersion", 1);
        AppConfig.userPicture = prefs.getString("com.zx.traveler.SHARED_USER_PICTURE", "");
        AppConfig.userFilePath = prefs.getString("com.zx.traveler.SHARED_USER_FILE_PATH", "");
        AppConfig.echoFlagDefault = prefs.getString("com.zx.traveler.SHARED_ISBANK", AppConfig.flagNo);

        // When the stored SHARED_LOGINED flag is true, a login report of type "1" is sent; it
        // comes after the reads above because the task uses AppConfig.userId, userPhone and
        // tokenId.
        if (AppConfig.debugMode) {
            reportLogin("1");
        }
    }

    /**
     * Returns the name of the running process whose pid is this process's. It returns null when the
     * list is unavailable or nothing matches.
     */
    private String findProcessName() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            // Matching on the pid picks this process's own entry out of all the app's running
            // processes.
            if (procInfo.pid == android.os.Process.myPid()) {
                AppLog.error("BaseApplication", "processName:" + procInfo.processName);
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 初始化环信sdk
     */
    private void initChatSdk() {
        AppLog.error("BaseApplication", "hxSDKHelper....");
        BaseApplication.chatHelper.init(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.error("BaseApplication", "onCreate");

        // These fields are set before the process-name check, so they are filled in every process
        // of the app, not just the main one.
        BaseApplication.myTid = android.os.Process.myTid();
        BaseApplication.mainThread = Thread.currentThread();
        BaseApplication.mainHandler = new Handler();

        uiLooper = getMainLooper();

        instance = this;

        String processName = findProcessName();
        // Secondary processes, and any case where the name cannot be found, stop here, so the
        // SDKs, service, databases and image loader below are only set up in the main process.
        if (ValidateUtil.isBlank(processName) || !processName.equals(getPackageName())) {
            return;
        }
        AppLog.error("BaseApplication", "onCreate  hxSDKHelper....");

        // Preferences load first, so AppConfig holds the saved user values before the service and
        // chat SDK below start.
        loadPreferences();
        //初始化百度地图
        SDKInitializer.initialize(this.getApplicationContext());
        AssetDbCopier.copyIfMissing("SystemConfigData.db");
        AssetDbCopier.copyIfMissing("SysStaticData.db");

        startService(new Intent(AppUtil2.getContext(), SysStaticDataService.class));

        // 初始化 ImageLoader
        initImageLoader(this);

        // The chat SDK is initialised last, after preferences and the image loader are in place.
        initChatSdk();
    }
}

package com.zx.traveler.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本号
 */
public class AppVersionUtil {

	/** 安装包的versionCode，读不到时为0 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** 已安装的包的版本是否达到versionCode（强制更新后是否已装上新版本） */
	public static boolean isPackageInstalled(PackageManager packageManager, String packageName,
			int versionCode) {
		try {
			PackageInfo info = packageManager.getPackageInfo(packageName, 0);
			return info.versionCode >= versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}

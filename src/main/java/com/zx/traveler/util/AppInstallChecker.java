package com.zx.traveler.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查手机上是否装有某个应用（微信、QQ）
 */
public class AppInstallChecker {

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}

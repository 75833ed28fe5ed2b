package com.zx.traveler.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Client information sent with the login, logout, register and pay requests (appVerNo).
 */
public class AppInfo {

	/**
	 * 获取版本名称: the versionName of the installed package, "" when it can't be read.
	 */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}

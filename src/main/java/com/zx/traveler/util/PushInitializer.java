/*
 * Reads pushRelatId from BaseActivity.appHelper when that is set, keeping the previous value
 * otherwise. It then starts a LogoutTask with the shared preference file and the context, passed
 * twice.
 */
package com.zx.traveler.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrarex.ui.BaseActivity;

public class PushInitializer {
	static String pushRelatId;
	
	/**
	 * 初始化
	 * @param context 	上下文对象
	 */
	public static void init(Context context) {
		
		SharedPreferences sharedPreferences = context.getSharedPreferences("LogisticShareperference",Context.MODE_MULTI_PROCESS);
		if (BaseActivity.appHelper!= null) {
			pushRelatId = BaseActivity.appHelper.getString("pushRelatId");
		}
		new LogoutTask(context,sharedPreferences,context).execute();

	}
}

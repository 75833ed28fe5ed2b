package com.zx.traveler.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.manager.BaseApplication;

/**
 * 应用级工具：全局Context、资源、主线程与Toast
 */
public class AppUtil2 {

	/** 首页在初始化版本更新时记下自己，退出应用时一并关闭 */
	public static Activity currentActivity;

	private static long lastClickTime;

	/** 应用的Context，即BaseApplication的实例 */
	public static Context getContext() {
		return BaseApplication.getInstance();
	}

	public static Looper getMainLooper() {
		return Looper.getMainLooper();
	}

	public static Resources getResources2() {
		return getContext().getResources();
	}

	public static String getString2(int resId) {
		return getResources2().getString(resId);
	}

	public static String[] getStringArray2(int resId) {
		return getResources2().getStringArray(resId);
	}

	public static int getColor2(int resId) {
		return getResources2().getColor(resId);
	}

	public static View inflateView(int layoutId) {
		return LayoutInflater.from(getContext()).inflate(layoutId, null);
	}

	/** 在主线程执行：已在主线程时直接执行，否则投递到主线程 */
	public static void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	/** 两次点击间隔小于800毫秒视为重复点击 */
	public static boolean isDoubleClick() {
		long now = System.currentTimeMillis();
		long interval = now - lastClickTime;
		if (interval > 0 && interval < 800) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/** 可在任意线程调用，Toast在主线程显示 */
	public static void showToast(final String text, final Context context) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showToast(int resId, Context context) {
		showToast(context.getString(resId), context);
	}

	public static void showToast(String text) {
		showToast(text, getContext());
	}

	public static void showToastRes(int resId) {
		showToast(resId, getContext());
	}

	/** 退出应用：关闭当前界面和首页 */
	public static void exitApp(Activity activity) {
		activity.finish();
		if (currentActivity != null && currentActivity != activity) {
			currentActivity.finish();
		}
		currentActivity = null;
	}
}

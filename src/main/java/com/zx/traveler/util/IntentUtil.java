package com.zx.traveler.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 界面跳转与拨号Intent
 */
public class IntentUtil {

	/** 拨打电话的Intent：打开拨号界面并填好号码 */
	public static Intent createIntent(String phoneNumber) {
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
	}

	public static void startActivity(Activity activity, Class<?> cls) {
		startActivity(activity, cls, null);
	}

	/** 打开界面，bundle不为空时作为extras传入 */
	public static void startActivity(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	/** 打开界面并等待结果，bundle不为空时作为extras传入 */
	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode,
			Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivityForResult(intent, requestCode);
	}
}

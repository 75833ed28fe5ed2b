/*
 * Logs share success and failure from the ShareSDK platform and leaves the held activity
 * untouched.
 */
package com.fenrarex.ui;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class InviteShareQuietListener implements PlatformActionListener {

	final InviteFriendStep1Activity activity;

	InviteShareQuietListener(final InviteFriendStep1Activity activity) {
		this.activity = activity;
	}

	/**
	 * A cancelled share is dropped without any log entry.
	 */
	@Override
	public void onCancel(final Platform arg0, final int arg1) {
	}

	@Override
	public void onComplete(final Platform arg0, final int arg1,
			final HashMap<String, Object> arg2) {
		Log.e("InviteFriendStep1Activity", "分享成功:" + arg2);
	}

	@Override
	public void onError(final Platform arg0, final int arg1, final Throwable arg2) {
		Log.e("InviteFriendStep1Activity", "分享失败:" + arg2);
	}
}

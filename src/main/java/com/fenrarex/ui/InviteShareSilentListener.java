/*
 * Writes ShareSDK share success and failure to the log without changing any state of the held
 * activity.
 */
package com.fenrarex.ui;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class InviteShareSilentListener implements PlatformActionListener {

	final InviteFriendStep1Activity activity;

	InviteShareSilentListener(final InviteFriendStep1Activity activity) {
		this.activity = activity;
	}

	/**
	 * Cancellation is ignored, with nothing logged.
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

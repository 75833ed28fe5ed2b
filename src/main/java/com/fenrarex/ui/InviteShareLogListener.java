/*
 * Reports each share outcome from the ShareSDK platform to the log only, including cancellation.
 * It never touches the activity it holds.
 */
package com.fenrarex.ui;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class InviteShareLogListener implements PlatformActionListener {

	final InviteFriendStep1Activity activity;

	InviteShareLogListener(final InviteFriendStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final Platform arg0, final int arg1) {
		Log.e("InviteFriendStep1Activity", "取消分享");
	}

	@Override
	public void onComplete(final Platform arg0, final int arg1,
			final HashMap<String, Object> arg2) {
		// Success logs the platform, the action code and the result map together.
		Log.e("InviteFriendStep1Activity", "分享成功,arg0:" + arg0 + ",arg1:" + arg1
				+ ",arg2:" + arg2);
	}

	@Override
	public void onError(final Platform arg0, final int arg1, final Throwable arg2) {
		Log.e("InviteFriendStep1Activity", "分享失败:" + arg2);
	}
}

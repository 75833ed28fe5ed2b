/*
 * Receives the outcome of the ShareSDK authorization started by
 * LoginPwdFragment.authorizePlatform. On success it takes the user id from the platform's stored
 * data, shows a success toast, logs the details and passes the id with AppConfig.thirdLoginType to
 * TaskStarter.start. An error and a cancel both show the same failure toast.
 */
package com.zx.traveler.ui.fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.g.login.TaskStarter;

import java.util.HashMap;

/**
 * QQ授权回调监控器
 */
class ShareAuthListener2 implements PlatformActionListener {
	final LoginPwdFragment owner ;
     
	ShareAuthListener2(LoginPwdFragment owner){
		this.owner  = owner;
	}
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// The id comes from the platform's local record, not from res, which is only logged.
		String userId = platform.getDb().getUserId();
		
		AppUtil2.showToast(owner
				.getString(R.string.author_success), owner.getActivity());
		
		AppLog.error(owner.tag, "userId:" + userId);
		AppLog.error(owner.tag, "action:" + action + ",res:" + res);
		
		TaskStarter.start(userId, owner.getActivity(), AppConfig.thirdLoginType);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		AppUtil2.showToast(owner.getString(R.string.author_failure),
				owner.getActivity());
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		AppUtil2.showToast(owner.getString(R.string.author_failure),
				owner.getActivity());
	}
}

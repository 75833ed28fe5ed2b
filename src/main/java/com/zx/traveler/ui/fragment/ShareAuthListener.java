/*
 * Receives QQ or QZone authorization results from ShareSDK for LoginCodeFragment. On success it
 * takes the platform's user id from the stored account data and passes it to TaskStarter with
 * AppConfig.thirdLoginType, and the res map is only logged. Errors and cancellations both show the
 * same failure toast.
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

class ShareAuthListener implements PlatformActionListener {
	
	final LoginCodeFragment owner;

	ShareAuthListener(LoginCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		String userId = plat.getDb().getUserId();
		AppUtil2.showToast(owner.getString(R.string.author_success), owner.getActivity());
		AppLog.error(owner.TAG, "userId:" + userId);
		AppLog.error(owner.TAG, "action:" + action + ",res:" + res);
		// Login continues as a QQ login (AppConfig.thirdLoginType).
		TaskStarter.start(userId, owner.getActivity(), AppConfig.thirdLoginType);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		AppUtil2.showToast(owner.getString(R.string.author_failure), owner.getActivity());
		// Only the stack trace is kept, and nothing is passed back to the fragment.
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform plat, int action) {
		AppUtil2.showToast(owner.getString(R.string.author_failure), owner.getActivity());
	}

}

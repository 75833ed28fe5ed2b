/*
 * Receives the map SDK's key authorization result and logs it at error level: status 0 counts as
 * success, and any other status is logged with the SDK's message.
 */
package com.zx.traveler.ui.map;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.zx.traveler.util.AppLog;

class AuthResultListener2 implements  LBSAuthManagerListener {
	final MyNearbyMapActivity activity;

	AuthResultListener2(final MyNearbyMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAuthResult(int status, String msg) {
		String str = null;
		if (0 == status) {
			str = "key校验成功!";
		} else {
			str = "key校验失败, " + msg;
		}
		AppLog.error("MyNearbyMapActivity", "MyLocationActivity:" + str);
	}
	}

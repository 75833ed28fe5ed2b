/*
 * Logs the result of the map SDK's key check for MyLocationActivity at error level: status 0 logs
 * a success text, and any other status logs a failure text with the SDK's message appended.
 */
package com.zx.traveler.ui.map;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.zx.traveler.util.AppLog;

class AuthResultListener implements LBSAuthManagerListener {
	
	final MyLocationActivity activity;
	
	AuthResultListener(MyLocationActivity activity) {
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
		AppLog.error("MyLocationActivity", "MyLocationActivity:" + str);
	}
}

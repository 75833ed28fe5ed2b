/*
 * Receives the Baidu location SDK's key check result and logs it, as success on status 0 and
 * otherwise as failure with the SDK's message appended.
 */
package com.fenrarex.ui;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.zx.traveler.util.AppLog;

class AuthResultListener implements LBSAuthManagerListener {

	final AddDetailAddressActivity activity;

	AuthResultListener(final AddDetailAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(final int status, final String msg) {
		final String str = status == 0 ? "key校验成功!" : "key校验失败, " + msg;
		AppLog.error("AddDetailAddressActivity", "MyLocationActivity:" + str);
	}
}

/*
 * Receives the result of the Baidu LBS key check and only logs it. Status 0 is logged as success,
 * and any other status is logged as failure with the returned message appended.
 */
package com.fenrarex.ui;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.zx.traveler.util.AppLog;

class AuthResultListener2 implements LBSAuthManagerListener {
	final DistributionStationActivity activity;

	@Override
	public void onAuthResult(int status, String msg) {
		String str = null;
		if (0 == status) {
			str = "key校验成功!";
		} else {
			str = "key校验失败, " + msg;
		}

		AppLog.error(DistributionStationActivity.TAG,
				"MyLocationActivity:" + str);
	}

	AuthResultListener2(DistributionStationActivity delegator) {
		activity = delegator;
	}
}

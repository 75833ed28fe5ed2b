/*
 * Receives the Baidu LBS key check result for addAddressActivity and only logs it: status 0 counts
 * as success, and any other status is logged as a failure along with the message.
 */
package com.fenrarex.ui;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.zx.traveler.util.AppLog;

class LocationAuthListener implements LBSAuthManagerListener {
    final addAddressActivity activity;

    LocationAuthListener(addAddressActivity addAddressActivity) {
        super();
        this.activity = addAddressActivity;
    }

    @Override
    public void onAuthResult(int status, String msg) {
        AppLog.error(
                "addAddressActivity",
                "MyLocationActivity:" + (status == 0 ? "key校验成功!"
                        : "key校验失败, " + msg));
    }
}

/*
 * Reports Baidu navigation engine start-up to addAddressActivity. Success sets its
 * mIsEngineInitSuccess flag; start and failure do nothing, so after a failure the flag keeps
 * whatever value it already had.
 */
package com.fenrarex.ui;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;
import com.zx.traveler.util.AppLog;

class NaviEngineInitAdapter implements NaviEngineInitListener {
    final addAddressActivity activity;

    NaviEngineInitAdapter(addAddressActivity addAddressActivity) {
        super();
        this.activity = addAddressActivity;
    }

    @Override
    public void engineInitSuccess() {
        activity.mIsEngineInitSuccess = true;
            AppLog.error("addAddressActivity", "mIsEngineInitSuccess");
    }

    @Override
    public void engineInitStart() {
    }

    @Override
    public void engineInitFail() {
    }
}

/*
 * Receives the outcome of a ShareSDK platform share from the truck detail screen and only logs it.
 * Success is logged with the returned map and failure with the throwable; a cancel does nothing.
 */
package com.fenrarex.ui;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QZoneShareListener implements PlatformActionListener {
    final TruckDetailActivity activity;

    QZoneShareListener(TruckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> result) {
        Log.e("CarDetailActivity", "分享成功:" + result);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.e("CarDetailActivity", "分享失败:" + throwable);

    }
}

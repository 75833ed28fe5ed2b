/*
 * Receives share results from the ShareSDK platform and only logs them: completions with the
 * returned map and errors with the throwable, while cancellations are ignored.
 */
package com.fenrarex.ui;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class BusinessCardShareListener implements PlatformActionListener {
    final BussinessCardQRCodeActivity activity;

    BusinessCardShareListener(BussinessCardQRCodeActivity bussinessCardQRCodeActivity) {
        activity = bussinessCardQRCodeActivity;
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the result map is logged; the platform and the action code are not.
        Log.e("BussinessCardQRCodeActivity", "分享成功:" + hashMap);
    }

    @Override
    public void onError(Platform platform, int i, Throwable th) {
        Log.e("BussinessCardQRCodeActivity", "分享失败:" + th);
    }
}

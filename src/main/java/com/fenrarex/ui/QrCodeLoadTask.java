/*
 * Fetches the current user's QR code URL and shows the image in the activity. doInBackground posts
 * AppConfig.userType and userId and fills echoDataResult. onSuccess then stores the first item's
 * URL in the static BussinessCardQRCodeActivity.shareUrl and displays it in qrCodeView. The share
 * and save click listeners check that URL before sharing.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.EchoDataBean;
import com.zx.traveler.bean.EchoDataItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class QrCodeLoadTask extends BackgroundTask {
    private EchoDataBean echoDataResult;
    final BussinessCardQRCodeActivity activity;

    QrCodeLoadTask(BussinessCardQRCodeActivity bussinessCardQRCodeActivity, Context context) {
        super(context);
        activity = bussinessCardQRCodeActivity;
    }

    @Override
    public void onSuccess() {
        if (echoDataResult != null) {
            if (echoDataResult.getStatus() == 200) {
                // On status 200 the reply must carry content with at least one item; only the
                // first item's URL is used.
                BussinessCardQRCodeActivity.shareUrl = echoDataResult.getContent().getItems().get(0).getQrCodeUrl();
                Log.e("BussinessCardQRCodeActivity", BussinessCardQRCodeActivity.shareUrl);
                activity.imageLoader.displayImage(echoDataResult.getContent().getItems().get(0).getQrCodeUrl(), activity.qrCodeView);
            } else {
                // Any other status shows the load-failed toast and leaves the static shareUrl as
                // it was, so a URL from an earlier successful load stays shareable.
                AppUtil2.showToast("二维码加载失败!", AppUtil2.getContext());
            }
        } else {
            // A null result means the post or the parse threw.
            AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());
        }

    }

    @Override
    public void doInBackground() {
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("userType", AppConfig.userType);
        map1.put("userId", AppConfig.userId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "60001");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", map1);
        AppLog.error("BussinessCardQRCodeActivity", "map1:" + map1);
        try {
            String jsonBody = HttpManager.postJson(this.activity, map);
            echoDataResult = HttpManager.parseBean(jsonBody, EchoDataBean.class);
            AppLog.error("BussinessCardQRCodeActivity", "jsonBody:" + jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

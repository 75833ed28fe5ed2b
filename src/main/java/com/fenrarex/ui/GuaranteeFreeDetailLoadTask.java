/*
 * Loads a user's image URL for the guarantee-free detail screen while a loading dialog is shown.
 * doInBackground posts request code 60001 with either the payer's or the receiver's user id,
 * chosen by activity.isPayer. onTaskFinished takes the first returned item's getUserPrice value as
 * the image URL and displays it in receiverIV.
 */
package com.fenrarex.ui;

import android.app.Activity;

import com.zx.traveler.R;
import com.zx.traveler.bean.EchoDataBean;
import com.zx.traveler.bean.EchoDataItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.HashMap;
import java.util.Map;

class GuaranteeFreeDetailLoadTask extends ProgressTask {
    private EchoDataBean echoData;
    final GuaranteeFreeDetailActivity activity;

    GuaranteeFreeDetailLoadTask(GuaranteeFreeDetailActivity activity, Activity srcActivity) {
        super(srcActivity);
        this.activity = activity;
    }

    @Override
    public void onTaskFinished() {
        // A null reply, a non-200 status, null content or zero rows each leave the image
        // unchanged, and no message is shown.
        if (echoData != null && echoData.getStatus() == 200 && echoData.getContent() != null) {
            if (echoData.getContent().getNumRows() > 0) {
                EchoDataItemBean userPriceItemBean = echoData.getContent().getItems().get(0);
                // Skipped once the activity is finishing, since the reply may arrive after the
                // screen has closed.
                if (!activity.isFinishing()) {
                    AppLog.error("GuaranteeFreeDetailActivity", "DataHandle");
                    activity.imageLoader.displayImage(userPriceItemBean.getUserPrice(), activity.receiverIV,
                            activity.headImageOptions);
                }
            }
        }
    }

    @Override
    public String getLoadingMessage() {
        return AppUtil2.getString2(R.string.loading);
    }

    @Override
    public void doInBackground() {
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("userId",
                activity.isPayer ? activity.guaranteeFreeItems.getPayUserId() : activity.guaranteeFreeItems.getReceiveUserId());
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "60001");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", contentMap);

        try {
            String josnBody = HttpManager.postJson(activity, requestMap);
            AppLog.error("GuaranteeFreeDetailActivity", josnBody);
            echoData = HttpManager.parseJson(josnBody, EchoDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

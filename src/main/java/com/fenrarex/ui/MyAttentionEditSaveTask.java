/*
 * Saves an attention line edited in MyAttentionEditActivity and closes that screen when the server
 * confirms. doInBackground builds an inCode 190007 request from the activity's line id and its
 * origin and destination codes. It adds goods or vehicle filters chosen by
 * AppConfig.currentVersion and stores the parsed reply, which onSuccess then reads. A confirmed
 * save sets result code 800 and finishes the activity.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyAttentionAddBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class MyAttentionEditSaveTask extends BackgroundTask {
    private MyAttentionAddBean response;

    MyAttentionEditSaveTask(MyAttentionEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                // The flag is kept in defaultFlag. Only "Y" toasts, sets result 800 and finishes
                // the activity; any other flag leaves the screen open with no message.
                this.activity.defaultFlag = response.getContent().getSuccessFlag();
                if (this.activity.defaultFlag.equals("Y")) {
                    Toast.makeText(this.activity, "新增成功!", Toast.LENGTH_SHORT).show();
                    this.activity.setResult(800);
                    this.activity.finish();
                }
            } else if (response.getStatus() == 501) {
                AppUtil2.showToast(response.getMessage(), this.activity);

            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
            }

        } else {
            AppUtil2.showToast(R.string.server_busy,
                    this.activity);
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> contentMap = new HashMap<String, Object>();

        // Version 1 sends lineType 2 with the goods types. Every other version sends lineType 1
        // with vehicle status, load and length.
        if (AppConfig.currentVersion == 1) {
            contentMap.put("lineType", 2);
            contentMap.put("goodsType", this.activity.goodsTypeMany);
        } else {
            contentMap.put("lineType", 1);
            contentMap.put("vehicleStatus", this.activity.vehicleStatusMany);
            contentMap.put("vehicleLoad", this.activity.vehicleWeightMany);
            contentMap.put("vehicleLength", this.activity.vehicleLengthMany);
        }
        // These keys are sent in both cases; source and destination each go as province, region
        // and county codes.
        contentMap.put("lineId", this.activity.lineId);
        contentMap.put("userId", AppConfig.userId);
        contentMap.put("sourceProvince", this.activity.sourceProvinceCode);
        contentMap.put("sourceRegion", this.activity.sourceCityCode);
        contentMap.put("sourceCounty", this.activity.sourceCountyCode);
        contentMap.put("desProvince", this.activity.desProvinceCode);
        contentMap.put("desRegion", this.activity.desCityCode);
        contentMap.put("desCounty", this.activity.desCountyCode);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "190007");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", contentMap);
        // 只记录请求内容，不输出 tokenId
        AppLog.error("MyAttentionEditActivity", "map2:" + contentMap);
        try {
            String josnBody = HttpManager.postJson(this.activity, map);
            // The reply is parsed before it is logged, so an exception from postJson or parsing
            // skips the log and leaves response null.
            response = HttpManager.parseBean(josnBody,
                    MyAttentionAddBean.class);
            AppLog.error("MyAttentionEditActivity", "josnBody:" + josnBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final MyAttentionEditActivity activity;
}

/*
 * Registers a user: doInBackground builds the request and runs off the UI thread, and
 * onTaskFinished handles the result on it. The request is inCode 60017 and carries the phone
 * number, invite number, user type and code. It also sends, for user type 6, a location, plus push
 * ids, app and device versions and the address. On status 200 with content, it starts push work
 * and copies the response into AppConfig. It then persists those values to SharedPreferences,
 * finishes the activities and opens SearchMode_IndexActivity. Every outcome ends by resetting the
 * code countdown.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.baidu.android.pushservice.PushManager;
import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.bean.RegistContentBean;
import com.zx.traveler.baidupush.PushUtils;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.SystemConfigSync;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

// 注册
class RegistTask extends ProgressTask {

    private final String phoneNumber;
    private final String inviteBillId;
    private final String userType;
    private final String captcha;

    /**
     * Assigned only in doInBackground; onTaskFinished reads it and treats null as server busy.
     */
    private RegistBean registBean;
    final RegistActivity activity;

    RegistTask(RegistActivity registActivity, Activity context,
                      String userType, String phoneNumber, String inviteBillId,
                      String captcha) {
        super(context);
        this.activity = registActivity;
        this.userType = userType;
        this.phoneNumber = phoneNumber;
        this.inviteBillId = inviteBillId;
        this.captcha = captcha;
    }

    @Override
    public void doInBackground() {

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("billId", phoneNumber);
        content.put("inviteBillId", inviteBillId);
        content.put("userType", userType);
        content.put("captcha", captcha);
        // 用户类型为6时上传位置,无定位时使用默认坐标
        if (Integer.valueOf(userType).intValue() == 6) {
            // Fallback coordinates are sent whenever no usable location is known.
            String lat = "23.125961";
            String lon = "113.424365";
            if (MapViewActivity.currentLocation != null) {
                // With || the current location is used unless both latitude and longitude equal
                // Double.MIN_VALUE. A fix with only one coordinate at that value is still sent.
                if (MapViewActivity.currentLocation.getLatitude() != Double.MIN_VALUE || MapViewActivity.currentLocation.getLongitude() != Double.MIN_VALUE) {
                    lat = String.valueOf(MapViewActivity.currentLocation.getLatitude());
                    lon = String.valueOf(MapViewActivity.currentLocation.getLongitude());
                }
            }

            content.put("latitude", lat);
            content.put("longitude", lon);
        }
        // 推送服务信息
        content.put("pushAppId", RegistActivity.appHelper.get("pushAppId"));
        content.put("pushChannelId", RegistActivity.appHelper.get("pushChannelId"));
        // 获取当前手机应用的版本信息
        content.put("appVerNo", AppInfo.getVersionName(AppUtil2.getContext()));
        content.put("appOsVer", Build.VERSION.RELEASE);
        content.put("mobileType", Build.MODEL);
        content.put("mobileBrand", Build.BRAND);

        // Joined in city, province, region order with no separator.
        String address = SysStaticDataService.cityName + SysStaticDataService.provinceName + SysStaticDataService.regionName;
        content.put("address", address);
        Map<String, Object> commonParams = new HashMap<String, Object>();
        commonParams.put("inCode", "60017");
        commonParams.put("tokenId", AppConfig.tokenId);
        commonParams.put("content", content);
        try {
            String responseBody = HttpManager.postJson(activity, commonParams);
            registBean = HttpManager.parseBean(responseBody, RegistBean.class);
        } catch (Exception e) {

            // A failed request or parse leaves registBean null, which onTaskFinished reports as
            // server busy.
            e.printStackTrace();
        }

    }

    @Override
    public String getLoadingMessage() {
        return activity.getString(R.string.easy_regist);
    }

    @Override
    public void onTaskFinished() {

        if (registBean != null) {
            // Only 200 with non-null content logs the user in. A 200 with null content, or any
            // status other than 200, 500 and 501, gives no feedback beyond the countdown reset.
            if (registBean.getStatus() == 200) {// 状态码一致执行下一步
                RegistContentBean registContentBean = registBean.getContent();
                if (registContentBean != null) {
                    if (!StringUtils.isEmpty(String.valueOf(registContentBean.getPushRelatId()))) {
                        RegistActivity.appHelper.put("pushRelatId", String.valueOf(registContentBean.getPushRelatId()));
                    }
                    // Push work starts with the api_key read from the app's metadata.
                    PushManager.startWork(AppUtil2.getContext(), 0,
                            PushUtils.readMetaData(AppUtil2.getContext(), "api_key"));
                    // Stored below as the logged-in preference, which GoodsItemClickListener
                    // checks.
                    AppConfig.debugMode = true;

                    AppLog.error(activity.logTag, "registContentBean.getPushRelatId():" + registContentBean.getPushRelatId());

                    // 将数字转成字符串
                    AppConfig.orgId = String.valueOf(registContentBean.getOrgId());
                    AppConfig.rootOrgId = String.valueOf(registContentBean.getRootOrgId());

                    AppConfig.userName = registContentBean.getLinkMan();
                    AppConfig.creditLevel = registContentBean.getCreditLevel();
                    AppConfig.carCreditLevel = registContentBean.getCarCreditLevel();
                    AppConfig.goodsCreditLevel = registContentBean.getGoodsCreditLevel();
                    AppConfig.userId = registContentBean.getUserId();
                    AppConfig.userPhone = registContentBean.getLoginAcct();
                    // The user type stored is the one sent in the request, not one from the
                    // response.
                    AppConfig.userType = userType;
                    // Replacing tokenId makes later requests use the token issued by this
                    // registration.
                    AppConfig.tokenId = registContentBean.getTokenId();

                    // 保存登录信息
                    SharedPreferences.Editor editor = RegistActivity.logisticPreferences.edit();
                    editor.putString("com.zx.traveler.SHARED_PHONE_NUMBER", phoneNumber);
                    editor.putString("com.zx.traveler.SHARED_ORGID", AppConfig.orgId);
                    editor.putString("com.zx.traveler.SHARED_ROOTORGID", AppConfig.rootOrgId);
                    editor.putString("com.zx.traveler.SHARED_USER_NAME", AppConfig.userName);
                    editor.putString("com.zx.traveler.SHARED_CREDITLEVEL", AppConfig.creditLevel);
                    editor.putInt("com.zx.traveler.SHARED_CARCREDITLEVEL", AppConfig.carCreditLevel);
                    editor.putInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL", AppConfig.goodsCreditLevel);
                    editor.putLong("com.zx.traveler.SHARED_USER_ID", AppConfig.userId);
                    editor.putString("com.zx.traveler.SHARED_USER_TYPE", AppConfig.userType);
                    editor.putBoolean("com.zx.traveler.SHARED_LOGINED", AppConfig.debugMode);
                    editor.putString("com.zx.traveler.SHARED_TOKENID", AppConfig.tokenId);
                    // commit writes synchronously on the UI thread before the activity switch.
                    editor.commit();

                    SystemConfigSync.start2();

                    // The registration activities are finished before the home screen starts.
                    RegistActivity.finishAll();
                    // 注册成功跳转到首页
                    Intent intent = new Intent(activity, SearchMode_IndexActivity.class);
                    activity.startActivity(intent);
                }
            } else if (registBean.getStatus() == 501) {
                AppLog.error(activity.logTag, "getStatus 501");
                // For 501 the server's own message is shown.
                AppUtil2.showToast(registBean.getMessage(), activity.getApplicationContext());
            } else if (registBean.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());

            }

        } else {
            AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());

        }

        // Runs after every outcome, including success, so the code button is re-enabled. cancel
        // alone does not call onFinish.
        if (activity.codeSent) {
            activity.identifyTimer.cancel();
            activity.codeSent = false;
            activity.identifyTimer.onFinish();
        }
    }

}

/*
 * Binds a phone number to the current user with a verification code and, on success, turns the
 * reply into the app's logged-in session. doInBackground posts the number, the current
 * AppConfig.userId, the chosen user type, the code and the stored push ids, and parses the reply
 * into loginResult, which onTaskFinished reads afterwards. On status 200 with content, it
 * overwrites the AppConfig session fields and saves them to shared preferences. It then closes
 * screens through BoundPhoneNumberActivity.finishAll and opens SearchMode_IndexActivity. Failures
 * at most show a toast, and some statuses show nothing.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.bean.LoginBean;
import com.zx.traveler.bean.LoginContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.SystemConfigSync;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class BindPhoneTask extends ProgressTask {
    /**
     * Null until doInBackground parses a reply; it stays null when the post or the parse throws.
     */
    private LoginBean loginResult;
    final BoundPhoneNumberActivity activity;
    /**
     * The bind inputs are fixed at construction and sent unchanged.
     */
    private final String billId;
    private final String userType;
    private final String identiCode;

    BindPhoneTask(BoundPhoneNumberActivity boundPhoneNumberActivity, Activity context, String billId, String userType, String identiCode) {
        super(context);
        activity = boundPhoneNumberActivity;
        this.billId = billId;
        this.userType = userType;
        this.identiCode = identiCode;
    }

    @Override
    public void onTaskFinished() {
        Log.d("BoundPhoneNumberActivity", "response:" + (loginResult == null));
        if (loginResult != null) {
            if (loginResult.status == 200) {
                LoginContentBean content = loginResult.getContent();
                // A 200 reply without content changes nothing and shows no message.
                if (content != null) {
                    // Both flags become true; debugMode is the value later stored under the
                    // SHARED_LOGINED preference key.
                    AppConfig.loggedIn = true;
                    AppConfig.debugMode = true;
                    AppConfig.userId = Long.valueOf(content.getUserId());
                    AppConfig.userPicture = content.getUserPicture();
                    AppConfig.userFilePath = "";
                    String newUserType = content.getUserType();
                    // The role is recomputed only when the returned phone differs from the one
                    // already held, so binding the same number keeps the current currentVersion. Types
                    // "9" and "4" give role 2 and all others give 1. This check must run before
                    // userPhone is overwritten below.
                    if (!AppConfig.userPhone.equals(content.getBillId())) {
                        if (newUserType.equals("9") || newUserType.equals("4")) {
                            AppConfig.currentVersion = 2;
                        } else {
                            AppConfig.currentVersion = 1;
                        }
                    }
                    AppConfig.userPhone = content.getBillId();
                    AppConfig.userName = content.getLinkMan();
                    AppConfig.userType = String.valueOf(newUserType);
                    AppConfig.orgId = content.getOrgId();
                    AppConfig.rootOrgId = content.getRootOrgId();
                    AppConfig.orderMode = content.getCheckFlag();
                    AppConfig.creditLevel = content.getCreditLevel();
                    AppConfig.carCreditLevel = content.getCarCreditLevel();
                    AppConfig.goodsCreditLevel = content.getGoodsCreditLevel();
                    AppConfig.echoFlagDefault = content.getIsBank();
                    AppConfig.identification = content.getIdentification();
                    AppUtil2.showToast(R.string.bound_page_success, activity);
                    StatService.onEvent(activity, "LoginSuccess", activity.getString(R.string.login_message5), 1);
                    // The token is replaced here, so any code after this point that reads
                    // AppConfig.tokenId gets the new one, including the value saved to preferences
                    // below.
                    AppConfig.tokenId = content.getTokenId();
                    // The chat lookup is sent with the new token (the old one ends with the bind).
                    RequestUtil.openChatWithUser("1", AppConfig.userPhone, "");
                    SystemConfigSync.start2();
                    // Preferences are written from AppConfig only after every field above is set,
                    // so they hold the new session. commit writes synchronously, so the values are
                    // on disk before the screens are closed below; its boolean result is not
                    // checked.
                    SharedPreferences.Editor sharedPrefsEditor = BoundPhoneNumberActivity.logisticPreferences.edit();
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_CHECKFLAG", AppConfig.orderMode);
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_ECHO_DATA_FLAG", AppConfig.echoFlag);
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_IDENTIFICATION", AppConfig.identification);
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_ORGID", AppConfig.orgId);
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_ROOTORGID", AppConfig.rootOrgId);
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_USER_NAME", AppConfig.userName);
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_CREDITLEVEL", AppConfig.creditLevel);
                    sharedPrefsEditor.putInt("com.zx.traveler.SHARED_CARCREDITLEVEL", AppConfig.carCreditLevel);
                    sharedPrefsEditor.putInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL", AppConfig.goodsCreditLevel);
                    sharedPrefsEditor.putLong("com.zx.traveler.SHARED_USER_ID", AppConfig.userId);
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_USER_TYPE", AppConfig.userType);
                    sharedPrefsEditor.putBoolean("com.zx.traveler.SHARED_LOGINED", AppConfig.debugMode);
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_TOKENID", AppConfig.tokenId);
                    sharedPrefsEditor.putString("com.zx.traveler.SHARED_PHONE_NUMBER", AppConfig.userPhone);
                    sharedPrefsEditor.commit();

                    // The push relation id is saved only when non-empty, so an empty one leaves
                    // any earlier stored value in place.
                    if (!StringUtils.isEmpty(content.getPushRelatId())) {
                        BoundPhoneNumberActivity.appHelper.putValue("pushRelatId", content.getPushRelatId());
                    }

                    BoundPhoneNumberActivity.finishAll();

                    IntentUtil.startActivity(activity,
                            SearchMode_IndexActivity.class);
                }
            } else if (loginResult.getStatus() != 403 && loginResult.getStatus() != 505) {
                if (loginResult.getStatus() == 501) {
                    AppUtil2.showToast(loginResult.getMessage(), activity.getApplicationContext());
                } else if (loginResult.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
                }
            }

        } else {
            // A null result, from a thrown post or a failed parse, is reported as server busy.
            AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
        }
    }

    @Override
    public String getLoadingMessage() {
        // Supplies the text that this ProgressTask shows while the bind runs.
        return activity.getString(R.string.bounding_phone_number);
    }

    @Override
    public void doInBackground() {
        // The push ids are read at send time from the helper the activity holds statically.
        String pushAppId = BoundPhoneNumberActivity.appHelper.getValue("pushAppId");
        String pushChannelId = BoundPhoneNumberActivity.appHelper.getValue("pushChannelId");
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("billId", billId);
        // userId is the current AppConfig value, read before the reply replaces it.
        map1.put("userId", AppConfig.userId);
        map1.put("userType", userType);
        map1.put("identiCode", identiCode);
        map1.put("pushAppId", pushAppId);
        map1.put("pushChannelId", pushChannelId);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "110002");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", map1);

        // On an exception loginResult stays null, and onTaskFinished reports that as server busy.
        try {
            String jsonBody = HttpManager.postJson(activity, map);
            loginResult = HttpManager.parseBean(jsonBody,
                    LoginBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Runs a password login as a background progress task by building a request from the phone, the
 * encoded password, push-binding fields held on the owning LoginPwdFragment and device details,
 * posting it through HttpManager and parsing the reply into a LoginBean. The parsed reply is kept
 * in a field that onTaskFinished reads afterwards. On status 200 with content, the session is
 * copied into static AppConfig fields and mirrored into shared preferences, push work is started,
 * and the login screens are closed or the search index screen is opened. Other statuses and a
 * missing reply lead to a toast or to nothing.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.baidupush.PushUtils;
import com.zx.traveler.bean.LoginBean;
import com.zx.traveler.bean.LoginContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.SearchMode_IndexActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.SystemConfigSync;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.g.login.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds one login attempt: the credentials are fixed at construction, while the owner fragment
 * supplies the push fields, preferences, strings and hosting activity.
 */
class LoginTask2 extends ProgressTask {
    /**
     * Stays null when the post or the parse throws, which onTaskFinished reports as a busy server.
     */
    private LoginBean response;
    private final String phone;
    private final String password;
    final LoginPwdFragment owner;

    LoginTask2(LoginPwdFragment owner, Activity context, String phone, String password){
        super(context);
        this.owner = owner;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void doInBackground() {
        //易登录参数
        Map<String, Object> content = new HashMap<>();
        content.put("billId", phone);//用户电话号码
        // Only the encoded password goes into the request; the raw password stays in the field and
        // is encoded again each time it is stored below.
        content.put("pwd", Base64Util.encrypt(this.password));
        //推送信息
        content.put("channelType", "2");
        // Push fields are read from the owner when the task runs, so they carry whatever the
        // fragment holds at that moment.
        content.put("pushAppId", owner.pushAppId);
        content.put("pushChannelId", owner.pushChannelId);
        content.put("pushUserId", owner.pushUserId);
        content.put("pushBindErrCode", owner.pushBindErrCode);
        String versionName = AppInfo.getVersionName(AppUtil2.getContext());
        content.put("appVerNo", versionName);//版本号
        content.put("appOsVer", Build.VERSION.RELEASE);
        content.put("mobileType", Build.MODEL);//手机型号
        content.put("mobileBrand", Build.BRAND);//手机品牌
        AppLog.error(owner.tag,"appVerNo:"+versionName
                +"appOsVer:"+ Build.VERSION.RELEASE
                +"mobileType："+ Build.MODEL
                +"mobileBrand：："+ Build.BRAND);

        // Wraps the login fields as "content" beside the fixed inCode "0000" and the current
        // AppConfig.tokenId, which is still the token from before this login; a successful reply
        // replaces it.
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "0000");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content", content);
        try {
            //发送请求
            String josnBody = HttpManager.postJson(owner.getActivity(),body);
            // json解析
            response = HttpManager.parseBean(josnBody, LoginBean.class);

        } catch (Exception e) {
            // Any failure in posting or parsing is only printed, so response keeps its null value.
            e.printStackTrace();
        }

    }

    @Override
    public String getLoadingMessage() {
        // Supplies the loading text from the owner's easy_login string resource.
        return owner.getString(R.string.easy_login);
    }

    @Override
    public void onTaskFinished() {
        // Logs true when no reply was parsed.
        Log.d(owner.tag,"response:"+(response==null));
        if(response!=null){
            // Success needs both status 200 and non-null content; a 200 without content shows
            // nothing.
            if(response.status == 200){//登录成功
                LoginContentBean lcb = response.getContent();
                if(lcb != null){
                    AppConfig.debugMode = true;
                    AppConfig.userId=  Long.valueOf(lcb.getUserId());
                    AppConfig.userPicture = lcb.getUserPicture();
                    AppConfig.userFilePath = "";

                    String userType = lcb.getUserType();
                    // 登陆用户为非上次登陆用户,重置角色状态
                    if(!AppConfig.userPhone.equals(phone)){
                        if (userType.equals("9")
                         || userType.equals("4")) {
                            AppConfig.currentVersion = 2;
                        } else {
                            AppConfig.currentVersion = 1;
                        }
                    }

                    // This must follow the comparison above, because it overwrites the previous
                    // phone it compares against.
                    AppConfig.userPhone = phone;
                    AppConfig.password = Base64Util.encrypt(password);

                    AppConfig.userName = lcb.getLinkMan();
                    AppConfig.userType = String.valueOf(userType);
                    AppConfig.echoFlag = lcb.getFlag();
                    AppConfig.orgId = lcb.getOrgId();
                    AppConfig.rootOrgId = lcb.getRootOrgId();
                    AppConfig.orderMode = lcb.getCheckFlag();
                    AppConfig.creditLevel = lcb.getCreditLevel();
                    AppConfig.carCreditLevel = lcb.getCarCreditLevel();
                    AppConfig.goodsCreditLevel = lcb.getGoodsCreditLevel();
                    AppConfig.echoFlagDefault = lcb.getIsBank();
                    AppConfig.identification = lcb.getIdentification();

                    //统计登入次数
                    StatService.onEvent(owner.getActivity(),"LoginSuccess", owner.getString(R.string.login_message5), 1);
                    // The new token replaces the one sent in the request before
                    // SystemConfigSync.start2 runs and before it is written to preferences below.
                    AppConfig.tokenId = lcb.getTokenId();
                    SystemConfigSync.start2();

                    AppLog.error(owner.tag, "content.getLinkMan():" + lcb.getLinkMan()
                                           +",content.getUserPicture():" + lcb.getUserPicture());

                    // Writes the session values just set on AppConfig into the shared logistic
                    // preferences under the same meanings; commit writes them synchronously before
                    // the task goes on.
                    SharedPreferences.Editor editor = BaseActivity.logisticPreferences.edit();
                    editor.putString("com.zx.traveler.SHARED_CHECKFLAG", AppConfig.orderMode);
                    editor.putString("com.zx.traveler.SHARED_ECHO_DATA_FLAG", AppConfig.echoFlag);
                    editor.putString("com.zx.traveler.SHARED_IDENTIFICATION", AppConfig.identification);
                    editor.putString("com.zx.traveler.SHARED_ORGID", AppConfig.orgId);
                    editor.putString("com.zx.traveler.SHARED_ROOTORGID", AppConfig.rootOrgId);
                    editor.putString("com.zx.traveler.SHARED_USER_NAME", AppConfig.userName);
                    editor.putString("com.zx.traveler.SHARED_CREDITLEVEL", AppConfig.creditLevel);
                    editor.putInt("com.zx.traveler.SHARED_CARCREDITLEVEL", AppConfig.carCreditLevel);
                    editor.putInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL", AppConfig.goodsCreditLevel);
                    editor.putLong("com.zx.traveler.SHARED_USER_ID", AppConfig.userId);
                    editor.putString("com.zx.traveler.SHARED_USER_TYPE", AppConfig.userType);
                    editor.putBoolean("com.zx.traveler.SHARED_LOGINED",AppConfig.debugMode);
                    editor.putString("com.zx.traveler.SHARED_PHONE_NUMBER", phone);
                    editor.putString("com.zx.traveler.SHARED_PASSWORD", Base64Util.encrypt(password));
                    editor.putBoolean("auto_login", owner.isAutoLogin);
                    editor.putString("com.zx.traveler.SHARED_TOKENID", AppConfig.tokenId);
                    editor.commit();

                    // 保存push relatId
                    if(!StringUtils.isEmpty(lcb.getPushRelatId())){
                        BaseActivity.appHelper.saveValue("pushRelatId", lcb.getPushRelatId());
                    }

                    // 启动百度云推送
                    PushManager.startWork(AppUtil2.getContext(), 0,
                            PushUtils.readMetaData(AppUtil2.getContext(), "api_key"));
                    AppUtil2.showToast(R.string.login_success,owner.getActivity().getApplicationContext());
                    if ("www.service.example".contains("192.168.1.250")) {
                        AppUtil2.showToast(R.string.login_test_success,owner.getActivity().getApplicationContext());
                    }

                    // Marks the hosting activity's result as OK for the activity that started it.
                    owner.getActivity().setResult(Activity.RESULT_OK);

                    if(!ValidateUtil.isBlank(AppConfig.userPhone)){
                        RequestUtil.openChatWithUser("1",AppConfig.userPhone,"");
                    }
                    // The fragment's own preferences keep only the phone; any stored "pwd" entry
                    // is removed.
                    SharedPreferences.Editor et = owner.sharedPreferences.edit();
                    et.putString("phone", this.phone);
                    et.remove("pwd");
                    et.commit();
                    owner.easyLogin();
                    // When more than one activity is counted, only the login activities are
                    // finished; otherwise the search index activities are finished and a new
                    // SearchMode_IndexActivity is started in their place.
                    int count = BaseActivity.getActivityCount();
                    if (count > 1) {
                        BaseActivity.finishLoginActivities();
                    } else {
                        BaseActivity.finishSearchModeIndexActivities();
                        IntentUtil.startActivity(owner.getActivity(), SearchMode_IndexActivity.class);
                    }
                }
            }else if(response.getStatus() == 403 || response.getStatus() == 505) {

            }else if(response.getStatus() == 501){  //'自定义错误码',
                // Status 501 shows the server's own message text; 403 and 505 above take no
                // action, and any other status not listed here shows nothing.
                AppUtil2.showToast(response.getMessage(),owner.getActivity().getApplicationContext());
            }else if(response.getStatus() == 500){  //'服务器内部异常',
                // Status 500 shows the fixed server error string instead of the server's message.
                AppUtil2.showToast(R.string.server_error,owner.getActivity().getApplicationContext());
            }
        }else{
            // Reached when the post or parse threw or returned no bean.
            AppUtil2.showToast(R.string.server_busy,owner.getActivity().getApplicationContext());
        }
    }
}

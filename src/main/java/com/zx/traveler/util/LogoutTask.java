/*
 * Logs the user out. doInBackground posts the current token, push id and device details; onSuccess
 * clears the login fields held in AppConfig, saves them to preferences and opens LoginActivity
 * with a loginOut flag. onSuccess never reads logoutResult, so the local reset does not depend on
 * what the server replied.
 */
package com.zx.traveler.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zx.traveler.bean.LoginOutBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.fenrarex.ui.LoginActivity;

import java.util.HashMap;
import java.util.Map;

class LogoutTask extends BackgroundTask {

	private LoginOutBean logoutResult;
	private final SharedPreferences preferences;
	private final Context context3;
	
	/**
	 * The first Context goes to the BackgroundTask superclass; context3 is used for the request
	 * and for starting LoginActivity.
	 */
	LogoutTask(Context context, SharedPreferences preferences, Context context3) {
		super(context);
		this.preferences = preferences;
		this.context3 = context3;
	}

	@Override
	public void onSuccess() {
		AppConfig.debugMode = false;// 是否登陆
		AppConfig.loggedIn = false;
		AppConfig.userId = -1;
		AppConfig.account = ""; // 帐号
		AppConfig.userName = ""; // 用户姓名
		AppConfig.userType = ""; // 用户类型
		AppConfig.echoFlag = "N";
		AppConfig.creditLevel = "";
		AppConfig.carCreditLevel = -1;
		AppConfig.goodsCreditLevel = -1;
		AppConfig.tokenId = "";

		AppConfig.bindTip = "";
		AppConfig.bindHint = "";

		AppConfig.extraInfo = "";

		// The editor writes after the AppConfig fields are reset, so the cleared values reach
		// storage, e.g. SHARED_USER_ID becomes -1 and SHARED_TOKENID becomes empty. orderMode,
		// identification, orgId, rootOrgId and userPhone are not reset here and are saved with
		// their current values.
		SharedPreferences.Editor pe = preferences.edit();

		pe.putString("com.zx.traveler.SHARED_CHECKFLAG",
				AppConfig.orderMode);
		pe.putString("com.zx.traveler.SHARED_ECHO_DATA_FLAG",
				AppConfig.echoFlag);
		pe.putString("com.zx.traveler.SHARED_IDENTIFICATION",
				AppConfig.identification);

		pe.putString("com.zx.traveler.SHARED_ORGID", AppConfig.orgId);
		pe.putString("com.zx.traveler.SHARED_ROOTORGID",
				AppConfig.rootOrgId);

		// 将登陆信息存入偏好设置
		pe.putString("com.zx.traveler.SHARED_USER_NAME", AppConfig.userName);
		pe.putString("com.zx.traveler.SHARED_CREDITLEVEL",
				AppConfig.creditLevel);

		pe.putInt("com.zx.traveler.SHARED_CARCREDITLEVEL",
						AppConfig.carCreditLevel);

		pe.putInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL",
				AppConfig.goodsCreditLevel);
		pe.putLong("com.zx.traveler.SHARED_USER_ID",
				AppConfig.userId);
		pe.putString("com.zx.traveler.SHARED_USER_TYPE",
				AppConfig.userType);
		pe.putBoolean("com.zx.traveler.SHARED_LOGINED",
				AppConfig.debugMode);
		pe.putString("com.zx.traveler.SHARED_TOKENID",
				AppConfig.tokenId);
		pe.putString("com.zx.traveler.SHARED_PHONE_NUMBER",
				AppConfig.userPhone);
		pe.putString("com.zx.traveler.SHARED_PASSWORD", "");
		pe.putBoolean("hasGuaranteeFree", false);
		pe.putBoolean("isWalletValid", false);
		pe.putBoolean("auto_login", false);

		// commit writes synchronously, so the cleared entries are stored before LoginActivity is
		// started.
		pe.commit();

		Intent intent = new Intent(context3, LoginActivity.class);
		// The flag is needed because context3 may not be an Activity, and starting an activity
		// from a non-Activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("loginOut", true);
		context3.startActivity(intent);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("pushRelatId",PushInitializer.pushRelatId);
		// The token is sent both here and in the envelope, and it is read before onSuccess clears
		// it.
		content.put("tokenId", AppConfig.tokenId);
		content.put("appVerNo", AppInfo.getVersionName(AppUtil2.getContext()));
		content.put("appOsVer", android.os.Build.VERSION.RELEASE);
		content.put("mobileType", android.os.Build.MODEL);
		content.put("mobileBrand", android.os.Build.BRAND);

		Map<String, Object> map = new HashMap<String, Object>();
		String inCode = "30012";
		map.put("inCode", inCode);
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);

		try {
			String jsonBody = HttpManager.postJson(context3, map);

			logoutResult = HttpManager.parseBean(jsonBody,
					LoginOutBean.class);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

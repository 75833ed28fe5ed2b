/*
 * Logs the user out. doInBackground may first upload the current location, then posts a logout
 * request (inCode 30012) with the push ids, phone, token and device details. onTaskFinished wipes
 * the login state in AppConfig, clears two preference stores, writes reset values into a third,
 * empties the appHelper cache and opens SearchMode_IndexActivity. The request result lands in
 * logoutResult, but onTaskFinished does not depend on it, so the local logout happens even if the
 * request failed or threw.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.zx.traveler.R;
import com.zx.traveler.bean.LoginOutBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.zx.traveler.manager.BaseApplication;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录：通知服务器，清空本地登录信息并返回首页
 */
 class LogoutTask2 extends ProgressTask {
	private LoginOutBean logoutResult;

	final SystemSetActivity activity;
	private final String pushAppId;
	private final String pushChannelId;
	/**
	 * pushAppId and pushChannelId are sent as given; context is handed to ProgressTask.
	 */
	LogoutTask2(SystemSetActivity activity, Activity context,
			final String pushAppId, final String pushChannelId) {
		super(context);
		this.activity=activity;
		this.pushAppId = pushAppId;
		this.pushChannelId = pushChannelId;
	}

	@Override
	public void onTaskFinished() {

		// debugMode is later persisted under SHARED_LOGINED, so that key ends up false.
		AppConfig.debugMode = false;
		AppConfig.loggedIn = false;
		// commit() writes synchronously, so both stores are emptied before the reset values below
		// are saved.
		SharedPreferences.Editor editor = SystemSetActivity.carGoodsPreferences.edit();
		editor.clear();
		editor.commit();

		SharedPreferences.Editor cacheEditor = SystemSetActivity.goodsPreferences.edit();
		cacheEditor.clear();
		cacheEditor.commit();

		// Session fields go back to empty strings, -1 for the user id and credit levels, flagNo
		// for both echo flags and "1" for orderMode; userPhone is left as is.
		AppConfig.sessionNote = "";
		AppConfig.userId = -1L;
		AppConfig.nickName = "";
		AppConfig.realName = "";
		AppConfig.userName = "";
		AppConfig.userType = "";
		AppConfig.authStatus = "";
		AppConfig.authLevel = "";

		AppConfig.orgId = "";
		AppConfig.rootOrgId = "";
		AppConfig.echoFlag = AppConfig.flagNo;
		AppConfig.creditLevel = "";
		AppConfig.carCreditLevel = -1;
		AppConfig.goodsCreditLevel = -1;
		AppConfig.echoFlagDefault = AppConfig.flagNo;
		AppConfig.orderMode = "1";
		AppConfig.identification = "";
		AppConfig.tokenId = "";

		//清空db中的参数
		SharedPreferences.Editor dbEditor = SystemSetActivity.logisticPreferences.edit();
		dbEditor.putString("com.zx.traveler.SHARED_CHECKFLAG",
				AppConfig.orderMode);
		dbEditor.putString("com.zx.traveler.SHARED_ECHO_DATA_FLAG",
				AppConfig.echoFlag);
		dbEditor.putString("com.zx.traveler.SHARED_IDENTIFICATION",
				AppConfig.identification);
		dbEditor.putString("com.zx.traveler.SHARED_ORGID", AppConfig.orgId);
		dbEditor.putString("com.zx.traveler.SHARED_ROOTORGID", AppConfig.rootOrgId);
		dbEditor.putString("com.zx.traveler.SHARED_USER_NAME", AppConfig.userName);

		dbEditor.putString("com.zx.traveler.SHARED_CREDITLEVEL",
				AppConfig.creditLevel);
		dbEditor.putInt("com.zx.traveler.SHARED_CARCREDITLEVEL",
				AppConfig.carCreditLevel);
		dbEditor.putInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL",
				AppConfig.goodsCreditLevel);

		dbEditor.putLong("com.zx.traveler.SHARED_USER_ID", AppConfig.userId);
		dbEditor.putString("com.zx.traveler.SHARED_USER_TYPE", AppConfig.userType);
		dbEditor.putBoolean("com.zx.traveler.SHARED_LOGINED", AppConfig.debugMode);
		dbEditor.putString("com.zx.traveler.SHARED_TOKENID", AppConfig.tokenId);
		dbEditor.putString("com.zx.traveler.SHARED_PHONE_NUMBER",
				AppConfig.userPhone);
		dbEditor.putString("com.zx.traveler.SHARED_PASSWORD", "");

		dbEditor.putBoolean("hasGuaranteeFree", false);
		dbEditor.putBoolean("isWalletValid", false);

		dbEditor.commit();
		//清空数据缓存及bitMap缓存
		SystemSetActivity.appHelper.remove("newCarsItems");
		SystemSetActivity.appHelper.remove("newGoodsItems");
		SystemSetActivity.appHelper.remove("carsOrderCount");
		SystemSetActivity.appHelper.remove("goodsOrderCount");
		SystemSetActivity.appHelper.remove("carSourceBitMap");
		SystemSetActivity.appHelper.remove("addCarBitMap");
		SystemSetActivity.appHelper.clear();
		// The intent is kept in activity.intent; finish() closes the settings screen after the
		// index screen starts.
		activity.intent = new Intent(AppUtil2.getContext(),
				SearchMode_IndexActivity.class);
		activity.startActivity(activity.intent);
		activity.finish();

		// Chat logout and the success toast run after the screen switch.
		BaseApplication.logoutChat(true, null);
		AppUtil2.showToast("安全登出成功", activity);
	}

	@Override
	public String getLoadingMessage() {
		return activity
				.getString(R.string.logoutInfo);
	}

	@Override
	public void doInBackground() {
		// The location upload is skipped while locationHelper reports busy.
		if (!activity.locationHelper.isBusy()){
			activity.uploadLocation();
		}
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("pushAppId", this.pushAppId);
		content.put("pushChannelId", this.pushChannelId);
		content.put("billId", AppConfig.userPhone);
		content.put("tokenId", AppConfig.tokenId);
		content.put("appVerNo", AppInfo.getVersionName(AppUtil2.getContext()));
		content.put("appOsVer", Build.VERSION.RELEASE);
		content.put("mobileType", Build.MODEL);
		content.put("mobileBrand", Build.BRAND);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "30012");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		// Any failure in posting or parsing is printed and leaves logoutResult null.
		try {
			this.logoutResult = HttpManager.parseResponse(HttpManager.postJson(
					this.activity, map), LoginOutBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

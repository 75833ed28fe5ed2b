/*
 * Exchanges a third-party login code for a session on a background thread and, on a status-200
 * reply, copies the returned profile into the static AppConfig fields, saves it to shared
 * preferences when a phone number is present, and opens the search-mode index activity.
 * doInBackground posts the request through HttpManager and leaves the parsed reply in loginBean.
 * onSuccess reads that field, so it only has meaning after doInBackground has run. A failed
 * request or parse leaves loginBean null, which onSuccess reports with the server-busy toast.
 */
package com.zx.traveler.g.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.LoginBean;
import com.zx.traveler.bean.LoginContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.config.AppInfo;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.SearchMode_IndexActivity;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.SystemConfigSync;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class ThirdLoginRequest extends BackgroundTask {

	/**
	 * Context used for the request, the toasts and starting the next activity; the first
	 * constructor argument goes only to the superclass.
	 */
	private final Context context2;
	/**
	 * Null until doInBackground parses a reply, and still null if the post or the parse throws.
	 */
	private LoginBean loginBean;
	/**
	 * This and code are sent unchanged in the request content under the keys threeType and code.
	 */
	private final int threeType;
	private final String code;

	ThirdLoginRequest(Context context, Context context2, int threeType,
			String code) {
		super(context);
		this.context2 = context2;
		this.threeType = threeType;
		this.code = code;
	}

	@Override
	public void onSuccess() {
		Log.d("TheThirdLoginRequestUtil",
				"response:" + (loginBean == null ? true : false));
		if (loginBean != null) {
			if (loginBean.status == 200) {
				LoginContentBean loginData = loginBean.getContent();
				if (loginData != null) {
					// 登录成功...
					AppConfig.loggedIn = true;

					// A blank user id keeps whatever AppConfig.userId held before, and that older
					// value is what gets saved further down.
					if (!"".equals(loginData.getUserId())) {
						AppConfig.userId = (Long.valueOf(loginData.getUserId()));
					}
					AppConfig.userPicture = loginData.getUserPicture();
					AppConfig.userFilePath = "";
					String userType = loginData.getUserType();
					// The version mode is recalculated only when the returned bill id differs from
					// the phone already held, so this check must stay before userPhone is
					// overwritten below. User type 9 or 4 selects 2, and any other type selects 1.
					if (!AppConfig.userPhone.equals(loginData.getBillId())) {
						if (userType.equals("9") || userType.equals("4")) {
							AppConfig.currentVersion = 2;
						} else {
							AppConfig.currentVersion = 1;
						}
					}
					AppConfig.userPhone = loginData.getBillId();
					AppConfig.userName = loginData.getLinkMan();
					AppConfig.userType = String.valueOf(userType);
					AppConfig.orgId = loginData.getOrgId();
					AppConfig.rootOrgId = loginData.getRootOrgId();
					AppConfig.orderMode = loginData.getCheckFlag();
					AppConfig.creditLevel = loginData.getCreditLevel();
					AppConfig.carCreditLevel = loginData.getCarCreditLevel();
					AppConfig.goodsCreditLevel = loginData
							.getGoodsCreditLevel();
					AppConfig.echoFlagDefault = loginData.getIsBank();
					AppConfig.identification = loginData.getIdentification();
					AppConfig.tokenId = loginData.getTokenId();

					SystemConfigSync.start2();
					// An empty pushRelatId leaves the previously stored one in place.
					if (!StringUtils.isEmpty(loginData.getPushRelatId())) {
						BaseActivity.appHelper.putString("pushRelatId",
								loginData.getPushRelatId());
					}
					if ("www.host.example".contains("192.168.1.250")) {
						AppUtil2.showToast(R.string.login_test_success,
								context2);
					}
					BaseActivity.finishSearchModeIndexActivities();
					Intent intent = new Intent(context2,
							SearchMode_IndexActivity.class);

					// With no phone number the index activity is asked to show the bind-phone
					// dialog. Nothing is saved and no chat is opened, so the login lives only in
					// memory.
					if ("".equals(AppConfig.userPhone)) {
						intent.putExtra("showBoundPhoneNumberDialog", true);
					} else {
						// debugMode is set true here and then saved as the SHARED_LOGINED flag.
						AppConfig.debugMode = true;
						// Saves the fields just copied into AppConfig, with an empty password and
						// both wallet flags reset to false. commit writes synchronously, so the
						// values are stored before the next activity starts. The second
						// SHARED_PHONE_NUMBER put replaces the first with the same value, since
						// userPhone was taken from getBillId above.
						SharedPreferences.Editor editor2 = BaseActivity.logisticPreferences
								.edit();
						editor2.putString(
								"com.zx.traveler.SHARED_PHONE_NUMBER",
								loginData.getBillId());
						editor2.putString("com.zx.traveler.SHARED_CHECKFLAG",
								AppConfig.orderMode);
						editor2.putString(
								"com.zx.traveler.SHARED_ECHO_DATA_FLAG",
								AppConfig.echoFlag);
						editor2.putString(
								"com.zx.traveler.SHARED_IDENTIFICATION",
								AppConfig.identification);
						editor2.putString("com.zx.traveler.SHARED_ORGID",
								AppConfig.orgId);
						editor2.putString(
								"com.zx.traveler.SHARED_ROOTORGID",
								AppConfig.rootOrgId);
						editor2.putString(
								"com.zx.traveler.SHARED_USER_NAME",
								AppConfig.userName);
						editor2.putString(
								"com.zx.traveler.SHARED_CREDITLEVEL",
								AppConfig.creditLevel);
						editor2.putInt(
								"com.zx.traveler.SHARED_CARCREDITLEVEL",
								AppConfig.carCreditLevel);
						editor2.putInt(
								"com.zx.traveler.SHARED_GOODSCREDITLEVEL",
								AppConfig.goodsCreditLevel);
						editor2.putLong("com.zx.traveler.SHARED_USER_ID",
								AppConfig.userId);
						editor2.putString(
								"com.zx.traveler.SHARED_USER_TYPE",
								AppConfig.userType);
						editor2.putBoolean("com.zx.traveler.SHARED_LOGINED",
								AppConfig.debugMode);
						editor2.putString("com.zx.traveler.SHARED_TOKENID",
								AppConfig.tokenId);
						editor2.putString(
								"com.zx.traveler.SHARED_PHONE_NUMBER",
								AppConfig.userPhone);
						editor2.putString("com.zx.traveler.SHARED_PASSWORD", "");
						editor2.putBoolean("hasGuaranteeFree", false);
						editor2.putBoolean("isWalletValid", false);
						editor2.commit();

						RequestUtil.openChatWithUser("1",
								AppConfig.userPhone, "");
					}

					// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context2 is not an
					// Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context2.startActivity(intent);
					BaseActivity.finishLoginActivities();
				}
			} else if (loginBean.getStatus() == 403
					|| loginBean.getStatus() == 505) {

			} else if (loginBean.getStatus() == 501) {
				// Status 501 shows the server's own message; 403, 505 and any status not listed
				// here show nothing at all.
				AppUtil2.showToast(loginBean.getMessage(), context2);
			} else if (loginBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, context2);
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, context2);
		}
	}

	@Override
	public void doInBackground() {

		String pushAppId = BaseActivity.appHelper.getString("pushAppId");
		String pushChannelId = BaseActivity.appHelper
				.getString("pushChannelId");

		Map<String, Object> inner = new HashMap<String, Object>();
		inner.put("threeType", threeType);
		inner.put("code", code);
		inner.put("pushAppId", pushAppId);
		inner.put("pushChannelId", pushChannelId);
		inner.put("appVerNo", AppInfo.getVersionName(AppUtil2.getContext()));
		inner.put("appOsVer", Build.VERSION.RELEASE);
		inner.put("mobileType", Build.MODEL);
		inner.put("mobileBrand", Build.BRAND);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "100004");
		map.put("tokenId", com.zx.traveler.config.AppConfig.tokenId);
		map.put("content", map == null ? null : inner);

		try {
			// Any exception is printed and swallowed, which leaves loginBean null for onSuccess.
			String jsonBody = HttpManager.postJson(context2, map);
			loginBean = HttpManager.parseJson(jsonBody, LoginBean.class);

			// The response carries the session token, so only its length is logged
			Log.e("TheThirdLoginRequestUtil", "jsonBody length:"
					+ (jsonBody == null ? 0 : jsonBody.length()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

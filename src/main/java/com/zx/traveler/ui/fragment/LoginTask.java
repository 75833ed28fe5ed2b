/*
 * Runs the code-based login for LoginCodeFragment in two phases. doInBackground builds a request
 * envelope with inCode 100010, the current tokenId and a content map holding phone, code, the
 * fragment's push ids and device details, then posts it and parses the reply into loginBean.
 * onTaskFinished reads that bean: status 200 with content copies the user profile into AppConfig's
 * static fields, saves them to BaseActivity.logisticPreferences, starts push work and leaves the
 * login flow. Other statuses show a toast or do nothing, and a null bean means the request or the
 * parse failed.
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
import com.zx.traveler.config.AppInfo;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.SearchMode_IndexActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.SystemConfigSync;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.g.login.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录
 */
class LoginTask extends ProgressTask {

	/** 所属登录Fragment **/
	final LoginCodeFragment fragment;

	/** 用户手机号 **/
	private final String phone;

	/** 验证码 **/
	private final String validCode;

	/** 服务器返回响应实体 **/
	private LoginBean loginBean;

	/**
	 * 构造函数
	 * 
	 * @param mloginCodeFragments
	 *            - 所属登录Fragment
	 * @param context
	 *            - 当前上下文对象
	 * @param phone
	 *            - 用户手机号
	 * @param validCode
	 *            - 验证码
	 */
	LoginTask(LoginCodeFragment mloginCodeFragments, Activity context, String phone,
			String validCode) {
		super(context);
		this.fragment = mloginCodeFragments;
		this.phone = phone;
		this.validCode = validCode;
	}

	@Override
	public void onTaskFinished() {

		// Logs true when there is no response bean.
		Log.d(fragment.TAG, "response:" + (loginBean == null));

		// 登录
		if (null != loginBean) {

			if (loginBean.status == 200) {

				LoginContentBean content = loginBean.getContent();

				// A 200 reply without content does nothing at all: no toast and no navigation.
				if (null != content) {
					// 设置登录标志
					com.zx.traveler.config.AppConfig.debugMode =  true;

					// 设置用户编号
					com.zx.traveler.config.AppConfig.userId = (Long.valueOf(content.getUserId()));
					// 设置用户图片
					com.zx.traveler.config.AppConfig.userPicture = (content.getUserPicture());
					// Cleared on every successful login.
					com.zx.traveler.config.AppConfig.userFilePath = "";

					// The phone comparison below reads the previous userPhone, so it must run
					// before userPhone is replaced. Example: if the old phone differs, userType
					// "9" or "4" sets currentVersion 2 and any other type sets 1; the same phone
					// keeps the current version.
					final String userType = content.getUserType();

					// 手机号变更时按用户类型重新设置模式
					if (!com.zx.traveler.config.AppConfig.userPhone.equals(phone)) {
						if (userType.equals("9") || userType.equals("4")) {
							com.zx.traveler.config.AppConfig.currentVersion = 2;
						} else {
							com.zx.traveler.config.AppConfig.currentVersion = 1;
						}
					}

					// 设置用户回显标记
					com.zx.traveler.config.AppConfig.echoFlag = (content.getFlag());
					// 设置用户手机号码
					com.zx.traveler.config.AppConfig.userPhone = (phone);
					// 设置用户名称
					com.zx.traveler.config.AppConfig.userName = (content.getLinkMan());
					// 设置用户类型
					com.zx.traveler.config.AppConfig.userType = (String.valueOf(userType));
					// 设置组织编号
					com.zx.traveler.config.AppConfig.orgId = (content.getOrgId());
					// 设置根组织编号
					com.zx.traveler.config.AppConfig.rootOrgId = (content.getRootOrgId());
					// 设置认证标记
					com.zx.traveler.config.AppConfig.orderMode = (content.getCheckFlag());
					// 设置资质等级
					com.zx.traveler.config.AppConfig.creditLevel = (content.getCreditLevel());
					// 设置车辆资质等级
					com.zx.traveler.config.AppConfig.carCreditLevel = (content.getCarCreditLevel());
					// 设置货主资质等级
					com.zx.traveler.config.AppConfig.goodsCreditLevel = (content.getGoodsCreditLevel());
					// 是否有银行卡
					com.zx.traveler.config.AppConfig.echoFlagDefault = (content.getIsBank());
					// 设置用户身份标识
					com.zx.traveler.config.AppConfig.identification = content.getIdentification();

					// 统计登录成功事件
					StatService.onEvent(fragment.getActivity(), "LoginSuccess",
							fragment.getString(R.string.login_message5), 1);

					// The new token replaces the one sent with this request, before
					// SystemConfigSync.start2 runs and before the token is saved below.
					com.zx.traveler.config.AppConfig.tokenId = content.getTokenId();
					
					SystemConfigSync.start2();
					AppLog.error(fragment.TAG,
							"content.getLinkMan():" + content.getLinkMan() + "," + "content.getUserPicture():"
									+ content.getUserPicture());
					// 保存全局数据
					SharedPreferences.Editor editor = BaseActivity.logisticPreferences.edit();
					// The values written here come from the AppConfig fields just filled, so the
					// stored copies match memory.
					editor.putString(
							"com.zx.traveler.SHARED_CHECKFLAG",
							com.zx.traveler.config.AppConfig.orderMode);
					editor.putString(
							"com.zx.traveler.SHARED_ECHO_DATA_FLAG",
							com.zx.traveler.config.AppConfig.echoFlag);
					editor.putString(
							"com.zx.traveler.SHARED_IDENTIFICATION",
							com.zx.traveler.config.AppConfig.identification);
					editor.putString(
							"com.zx.traveler.SHARED_ORGID",
							com.zx.traveler.config.AppConfig.orgId);
					editor.putString(
							"com.zx.traveler.SHARED_ROOTORGID",
							com.zx.traveler.config.AppConfig.rootOrgId);
					editor.putString(
							"com.zx.traveler.SHARED_USER_NAME",
							com.zx.traveler.config.AppConfig.userName);
					
					// 保存资质等级
					editor.putString("com.zx.traveler.SHARED_CREDITLEVEL", com.zx.traveler.config.AppConfig.creditLevel);
					
					// 保存车辆资质等级
					editor.putInt("com.zx.traveler.SHARED_CARCREDITLEVEL", com.zx.traveler.config.AppConfig.carCreditLevel);
					
					// 保存货主资质等级
					editor.putInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL", com.zx.traveler.config.AppConfig.goodsCreditLevel);
					
					// userId is stored as a long, the two credit levels as ints and the rest as
					// strings.
					editor.putLong("com.zx.traveler.SHARED_USER_ID", com.zx.traveler.config.AppConfig.userId);
					editor.putString("com.zx.traveler.SHARED_USER_TYPE", com.zx.traveler.config.AppConfig.userType);
					editor.putBoolean("com.zx.traveler.SHARED_LOGINED", com.zx.traveler.config.AppConfig.debugMode);
					editor.putString("com.zx.traveler.SHARED_PHONE_NUMBER", phone);
					// The auto-login choice is read from the fragment when the reply is handled,
					// not when the request was sent.
					editor.putBoolean("auto_login", fragment.isAutoLogin);
					editor.putString(
							"com.zx.traveler.SHARED_TOKENID",
							com.zx.traveler.config.AppConfig.tokenId);
					// commit writes synchronously, so these values are saved before push start and
					// navigation.
					editor.commit();

					// 保存推送账户编号
					if (!StringUtils.isEmpty(content.getPushRelatId())) {
						// Stored only when non-empty; otherwise an earlier pushRelatId stays.
						BaseActivity.appHelper.put("pushRelatId",
								content.getPushRelatId());
					}
					// Push work starts with the api_key read from the app's metadata.
					PushManager
							.startWork(
									AppUtil2.getContext(),
									0,
									PushUtils.readMetaData(AppUtil2.getContext(),
											"api_key"));

					AppUtil2.showToast(R.string.login_success,
							fragment.getActivity().getApplicationContext());

					if ("www.app-server.example".contains("192.168.1.250")) {
						AppUtil2.showToast(
								R.string.login_test_success,
								fragment.getActivity().getApplicationContext());
					}
					// RESULT_OK lets an activity that started login for a result see success.
					fragment.getActivity().setResult(fragment.getActivity().RESULT_OK);

					if (!ValidateUtil.isBlank(com.zx.traveler.config.AppConfig.userPhone)) {
						// Runs only when userPhone is non-blank; it was set to phone above.
						RequestUtil.openChatWithUser("1",
								com.zx.traveler.config.AppConfig.userPhone, "");
					}

					// The fragment's own preferences keep only the phone number, apart from the
					// global store.
					SharedPreferences.Editor spfr = fragment.prefs.edit();
					spfr.putString("phone", phone);
					spfr.commit();

					fragment.checkRegistration();

					// With more than one activity counted, the login activities are closed to
					// reveal the earlier screen; with only one, the search-mode screens are closed
					// and SearchMode_IndexActivity is started fresh.
					if (BaseActivity.getActivityCount() > 1) {

						BaseActivity.finishLoginActivities();

					} else {

						BaseActivity.finishSearchModeIndexActivities();
						com.zx.traveler.util.IntentUtil.startActivity(fragment.getActivity(),
								SearchMode_IndexActivity.class);

					}
				}

			} else if (loginBean.getStatus() == 403) {

			} else if (loginBean.getStatus() == 505) {

			} else if (loginBean.getStatus() == 501) {
				// 501 shows the server's own message text; 403 and 505 above show nothing.
				AppUtil2.showToast(loginBean.getMessage(),
						fragment.getActivity().getApplicationContext());
			} else if (loginBean.getStatus() == 500) {// 服务器异常
				AppUtil2.showToast(R.string.server_error,
						fragment.getActivity().getApplicationContext());
			}

		} else {
			// A null bean means the request threw or the reply did not parse.
			AppUtil2.showToast(R.string.server_busy, fragment.getActivity().getApplicationContext());
		}
	}

	@Override
	public String getLoadingMessage() {
		return fragment.getString(R.string.easy_login);
	}

	@Override
	public void doInBackground() {

		// billId carries the phone; the push ids come from the fragment and are null if it never
		// set them.
		Map<String, Object> innerMap = new HashMap<String, Object>();
		innerMap.put("validCode", validCode);
		innerMap.put("billId", phone);
		innerMap.put("pushAppId", fragment.pushAppId);
		innerMap.put("pushChannelId", fragment.pushChannelId);
		innerMap.put("pushUserId", fragment.pushUserId);
		innerMap.put("appVerNo",
				AppInfo.getVersionName(AppUtil2.getContext()));
		innerMap.put("appOsVer", Build.VERSION.RELEASE);
		innerMap.put("mobileType", Build.MODEL);
		innerMap.put("mobileBrand", Build.BRAND);

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("inCode", "100010");
		// tokenId is whatever AppConfig held before this login, possibly from an earlier session.
		paramMap.put("tokenId", com.zx.traveler.config.AppConfig.tokenId);
		paramMap.put("content", innerMap);

		// 请求中含验证码和令牌，只记录请求编码
		Log.e(fragment.TAG, "inCode:" + paramMap.get("inCode"));

		// Any exception is swallowed, leaving loginBean null for onTaskFinished.
		try {
			String response = HttpManager.postJson(fragment.getActivity(), paramMap);
			loginBean = com.zx.traveler.util.HttpManager
					.parseBean(response, LoginBean.class);
			
			Log.e(fragment.TAG, "status:" + (loginBean == null ? "null" : loginBean.getStatus()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

/*
 * Submits a phone number change with the password and verification code, and on success wipes the
 * whole local session. It then stores the new number and sends the user to login. doInBackground
 * builds the request and keeps the parsed RegistBean. onTaskFinished runs afterwards, reacts to
 * the status and info flag, and finally stops any running resend countdown.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.bean.RegistContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.HashMap;
import java.util.Map;

class ModifyPhoneNumberTask extends ProgressTask {
	final ModifyPhoneNumberActivity activity;

	private RegistBean result;
	private final String phoneNumber;
	private final String password;
	private final String verifyCode;

	ModifyPhoneNumberTask(ModifyPhoneNumberActivity activity, Activity ctx, String phoneNumber, String password, String verifyCode) {
		super(ctx);
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.password = password;
		this.verifyCode = verifyCode;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("mobilePhone", phoneNumber);
		content.put("userId", AppConfig.userId);
		// The password is sent through Base64Util.encrypt, and the same encoding is stored locally
		// below.
		content.put("loginPwd", Base64Util.encrypt(password));
		content.put("identiCode", verifyCode);

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("inCode", "110003");
		param.put("tokenId", AppConfig.tokenId);
		param.put("content", content);
		try {
			String resp = HttpManager.postJson(this.activity, param);
			result = HttpManager.parseBean(resp, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getLoadingMessage() {
		return activity.getString(R.string.request_modify_phone_number);
	}

	@Override
	public void onTaskFinished() {
		if (result != null) {
			if (result.getStatus() == 200) {
				RegistContentBean dto = result.getContent();
				// A 200 with info "N" only shows the failure toast. Other non-"Y" values fall
				// through silently, and so does a null content.
				if (dto != null && !"Y".equals(dto.getInfo())) {
					if ("N".equals(dto.getInfo())) {
						AppUtil2.showToast(activity.getString(R.string.modity_phone_number_failure), activity);
					}
				} else if (dto != null) {
					// Reset the session; only the new phone number is kept
					com.zx.traveler.config.AppConfig.debugMode = false;
					// Clearing the login flag and wallet flag comes first, so the values written
					// to preferences below reflect a logged-out user.
					AppConfig.walletValid = false;

					// commit writes synchronously, so both preference files are empty before the
					// remaining state is rebuilt.
					SharedPreferences.Editor edit = ModifyPhoneNumberActivity.carGoodsPreferences.edit();
					edit.clear();
					edit.commit();
					
					edit = ModifyPhoneNumberActivity.goodsPreferences.edit();
					edit.clear();
					edit.commit();

					// The -1 user id and empty tokenId are exactly what get persisted below,
					// marking no active login.
					AppConfig.userId = -1;
					AppConfig.userRealName = "";
					AppConfig.userCompany = "";
					AppConfig.userName = "";
					AppConfig.userType = "";
					AppConfig.echoFlag = AppConfig.flagNo;
					AppConfig.creditLevel = "";
					AppConfig.carCreditLevel = -1;
					AppConfig.goodsCreditLevel = -1;
					
					AppConfig.echoFlagDefault = AppConfig.flagNo;
					AppConfig.orderMode = "1";
					AppConfig.identification = "";
					AppConfig.orgId = "";
					AppConfig.rootOrgId = "";
					AppConfig.tokenId = "";
					
					// Cached lists, order counts and bitmaps are dropped so nothing from the old
					// session survives.
					ModifyPhoneNumberActivity.appHelper.remove("newCarsItems");
					ModifyPhoneNumberActivity.appHelper.remove("newGoodsItems");
					ModifyPhoneNumberActivity.appHelper.remove("carsOrderCount");
					ModifyPhoneNumberActivity.appHelper.remove("goodsOrderCount");
					ModifyPhoneNumberActivity.appHelper.remove("carSourceBitMap");
					ModifyPhoneNumberActivity.appHelper.remove("addCarBitMap");
					
					// The new number is kept so the login screen can be prefilled from
					// SHARED_PHONE_NUMBER.
					AppConfig.userPhone = phoneNumber;

					// Persists the reset fields, the new phone and the encoded password, and turns
					// auto_login off so the next start needs a manual login.
					SharedPreferences.Editor edit2 = ModifyPhoneNumberActivity.logisticPreferences.edit();
					edit2.putString("com.zx.traveler.SHARED_CHECKFLAG", AppConfig.orderMode);
					edit2.putString("com.zx.traveler.SHARED_ECHO_DATA_FLAG", AppConfig.echoFlag);
					edit2.putString("com.zx.traveler.SHARED_IDENTIFICATION", AppConfig.identification);
					edit2.putString("com.zx.traveler.SHARED_ORGID", AppConfig.orgId);
					edit2.putString("com.zx.traveler.SHARED_ROOTORGID", AppConfig.rootOrgId);
					edit2.putString("com.zx.traveler.SHARED_USER_NAME", AppConfig.userName);
					edit2.putString("com.zx.traveler.SHARED_CREDITLEVEL", AppConfig.creditLevel);
					edit2.putInt("com.zx.traveler.SHARED_CARCREDITLEVEL", AppConfig.carCreditLevel);
					edit2.putInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL", AppConfig.goodsCreditLevel);
					edit2.putLong("com.zx.traveler.SHARED_USER_ID", AppConfig.userId);
					edit2.putString("com.zx.traveler.SHARED_USER_TYPE", AppConfig.userType);
					edit2.putBoolean("com.zx.traveler.SHARED_LOGINED", AppConfig.debugMode);
					edit2.putString("com.zx.traveler.SHARED_TOKENID", AppConfig.tokenId);
					edit2.putString("com.zx.traveler.SHARED_PHONE_NUMBER", AppConfig.userPhone);
					edit2.putString("com.zx.traveler.SHARED_PASSWORD", Base64Util.encrypt(password));
					edit2.putBoolean("auto_login", false);
					edit2.putBoolean("isWalletValid", false);
					edit2.commit();

					String errorString = "";
					// This branch is entered only with info "Y", so it always opens LoginActivity
					// and closes every tracked activity through finishAll.
					if (dto.getInfo().equals("Y")) {
						errorString = activity.getString(R.string.modity_phone_number_success);
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
						ModifyPhoneNumberActivity.finishAll();
					} else if (dto.getInfo().equals("N")) {
						errorString = activity.getString(R.string.modity_phone_number_failure);
					}
					if (!"".equals(errorString)) {
						AppUtil2.showToast(errorString, activity);
					}
				}
			} else if (result.getStatus() == 501) {
				AppLog.error(activity.logTag, "getStatus 501");
				AppUtil2.showToast(result.getMessage(), activity.getApplicationContext());
			} else if (result.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
		}
		
		// onFinish is called by hand because cancel does not trigger it. This resets the resend
		// button to its retry text and enables it.
		if(activity.codeRequested && activity.countDownTimer != null) {
			activity.countDownTimer.cancel();
			activity.codeRequested = false;
			activity.countDownTimer.onFinish();
		}
	}
}
